/*
 * Package-private EnumValueMap over LiteProtos.Video.VideoState that declares only an empty
 * constructor.
 */
package com.welsavex.base;

final class VideoStateConverter implements EnumValueMap<LiteProtos.Video.VideoState> {

    VideoStateConverter() {
    }

}
