/*
 * Runtime exception carrying a display message, given directly or loaded from a string resource.
 */
package com.welsavex.base.exception;

import com.welsavex.base.App;

public class FriendlyException extends RuntimeException {

    public FriendlyException(int resId) {
        this(App.get().getString(resId));
    }

    public FriendlyException(String message) {
        super(message);
    }
}
