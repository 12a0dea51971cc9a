/*
 * Creates a component builder for a given set of request parameters.
 */
package com.welsavex.base;

public interface RequestComponentProvider<RequestComponentT> {
 ComponentBuilder<RequestComponentT> getBuilder(AdRequestParams params);
}
