/*
 * Package-private EnumValueMap over LiteProtos.Result.EventType that declares only an empty
 * constructor.
 */
package com.welsavex.base;

final class AdEventConverter implements EnumValueMap<LiteProtos.Result.EventType> {

    AdEventConverter() {
    }

}
