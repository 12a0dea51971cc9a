package com.welsavex.base;

/**
 * getResponse gives the component tied to the latest load, if any.
 */
public interface RequestHandler<RequestComponentT, ResponseT> {
 AdFuture<ResponseT> loadAd(AdRequestParams params, RequestComponentProvider<RequestComponentT> provider);

 RequestComponentT getResponse();
}
