/*
 * Turns an error from a single-value stream into a numeric code kept in errorCode and an optional
 * toast. After the base class logs the error, the throwable is classified in a fixed order. The
 * API's own exception keeps its code and message. Network failures, parse failures, and HTTP or
 * TLS failures each get a fixed code just below Integer.MAX_VALUE with a localized message.
 * Anything else keeps its own message, which shows no toast when it is null or empty.
 */
package com.welsavex.base;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonParseException;
import com.welsavex.base.net.ApiException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class ApiErrorObserver<T> extends BaseObserver<T> {
    /**
     * Set on each onError call, so a subclass that overrides onError can read it after calling
     * super.
     */
    protected int errorCode;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Pair<Integer, String> errorInfo;
        if (e instanceof ApiException) {
            errorInfo = new Pair<>(((ApiException) e).code, e.getMessage());
        } else if (isConnectException(e)) {
            errorInfo = new Pair<>(2147483645, App.get().getString(R.string.vv_network_available));
        } else if (isJsonSyntaxException(e)) {
            errorInfo = new Pair<>(2147483643, App.get().getString(R.string.vv_json_syntax_exception));
        } else if (isConnectError(e)) {
            errorInfo = new Pair<>(2147483644, App.get().getString(R.string.vv_connect_exception));
        } else {
            errorInfo = new Pair<>(2147483646, e.getMessage());
        }
        errorCode = errorInfo.first;
        String message = errorInfo.second;
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.show(message);
        }
    }

    private boolean isJsonSyntaxException(Throwable e) {
        return e instanceof JsonParseException || e instanceof EOFException;
    }

    private boolean isConnectException(Throwable e) {
        return e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException;
    }

    private boolean isConnectError(Throwable e) {
        return e instanceof HttpException || e instanceof SSLHandshakeException;
    }
}
