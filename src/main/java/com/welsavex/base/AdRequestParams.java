/*
 * Marker interface for the parameters that RequestHandler and RequestComponentProvider receive.
 */
package com.welsavex.base;

public interface AdRequestParams {
}
