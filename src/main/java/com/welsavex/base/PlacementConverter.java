/*
 * Package-private EnumValueMap over LiteProtos.Extension.Placement that declares only an empty
 * constructor.
 */
package com.welsavex.base;

final class PlacementConverter implements EnumValueMap<LiteProtos.Extension.Placement> {

    PlacementConverter() {
    }

}
