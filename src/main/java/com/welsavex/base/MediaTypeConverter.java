/*
 * Package-private EnumValueMap over LiteProtos.Extension.MediaType that declares only an empty
 * constructor.
 */
package com.welsavex.base;

final class MediaTypeConverter implements EnumValueMap<LiteProtos.Extension.MediaType> {

    MediaTypeConverter() {
    }

}
