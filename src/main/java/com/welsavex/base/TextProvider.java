/*
 * Supplies a CharSequence on demand through getText.
 */
package com.welsavex.base;

public interface TextProvider {
    CharSequence getText();
}
