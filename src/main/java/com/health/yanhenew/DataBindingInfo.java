/*
 * Empty class with no fields or methods to use.
 */
package com.health.yanhenew;

public class DataBindingInfo {

}
