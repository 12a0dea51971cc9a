/*
 * Package-private EnumValueMap over LiteProtos.Metric.TargetingType that declares only an empty
 * constructor.
 */
package com.welsavex.base;

final class TargetingConverter implements EnumValueMap<LiteProtos.Metric.TargetingType> {

    TargetingConverter() {
    }

}
