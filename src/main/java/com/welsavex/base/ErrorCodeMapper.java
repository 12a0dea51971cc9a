/*
 * ValueConverter from Integer to LiteProtos.Entry.ErrorCode that declares only an empty
 * constructor.
 */
package com.welsavex.base;

final class ErrorCodeMapper implements ValueConverter<Integer, LiteProtos.Entry.ErrorCode> {

    ErrorCodeMapper() {
    }

}
