/*
 * Empty base class that WatermarkConfig extends; it declares no fields or methods.
 */
package com.welsavex.base;

public class WatermarkBase {
}
