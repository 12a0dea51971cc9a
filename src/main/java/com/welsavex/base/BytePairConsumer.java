/*
 * Callback that receives two byte arrays in a single call.
 */
package com.welsavex.base;

interface BytePairConsumer {
    void accept(byte[] param1, byte[] param2);
}
