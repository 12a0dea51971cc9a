/*
 * Loader contract: loadAd starts an asynchronous load, and getResponse returns the request
 * component the handler currently holds.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

public interface RequestHandler<RequestComponentT, ResponseT> {
 ListenableFuture<ResponseT> loadAd(AdRequestParams params, RequestComponentProvider<RequestComponentT> provider);

 RequestComponentT getResponse();
}
