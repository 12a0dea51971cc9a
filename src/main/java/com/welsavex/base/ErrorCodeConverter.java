/*
 * Package-private EnumValueMap over LiteProtos.Entry.ErrorCode that declares only an empty
 * constructor.
 */
package com.welsavex.base;

final class ErrorCodeConverter implements EnumValueMap<LiteProtos.Entry.ErrorCode> {

    ErrorCodeConverter() {
    }

}
