/*
 * A mutable holder for a single integer configuration value.
 */
package com.alvalin.protocal.model.health;

public class ConfigInfo {
    public int value;
}
