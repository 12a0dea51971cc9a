/*
 * Package-private EnumValueMap over AdFormat that declares only an empty constructor.
 */
package com.welsavex.base;

final class AdFormatConverter implements EnumValueMap<AdFormat> {

    AdFormatConverter() {
    }

}
