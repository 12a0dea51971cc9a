// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdRequestInfo {
    public String prefetchedResponse;

    public Response response;

    public static class Response {
        public ResponseInfo responseInfo;
    }

    public static class ResponseInfo {
        public Object details;
    }
}
