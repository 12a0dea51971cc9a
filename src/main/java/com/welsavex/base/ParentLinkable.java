/*
 * Lets a listener proxy be linked to a parent proxy.
 */
package com.welsavex.base;

public interface ParentLinkable {
 void setParent(ParentLinkable parent);
}
