/*
 * Declares an empty interface that gives implementers no constants or methods.
 */
package com.health.yanhe.newwork;

public interface ServerConfig {
}
