/*
 * Holds a status and a string payload. isSuccess is true only for status exactly "success".
 */
package com.welsavex.toolbox.module.poety.model;

import androidx.annotation.Keep;

@Keep
public class Token {
    public String status;
    public String data;

    public boolean isSuccess() {
        return "success".equals(status);
    }
}
