// Stands in for a part of the Google Mobile Ads SDK (not served): the server response that
// event sinks receive, the same object as AdResponse.
package com.welsavex.base;

public class EventPayload extends AdResponse {}
