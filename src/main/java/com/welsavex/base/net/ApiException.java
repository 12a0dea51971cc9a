package com.welsavex.base.net;

/**
 * Runtime exception with a public, mutable numeric code field.
 */
public class ApiException extends RuntimeException {

    public int code;

}
