/*
 * Holds a fill color and a stroke color as strings; @Keep keeps the class intact.
 */
package com.welsavex.toolbox.model;

import androidx.annotation.Keep;

@Keep
public class GlobalColor {
    public String color;
    public String strokeColor;
}
