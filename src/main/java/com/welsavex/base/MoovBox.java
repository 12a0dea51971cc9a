/*
 * Represents the MP4 "moov" box by passing that type to Mp4Box.
 */
package com.welsavex.base;

public final class MoovBox extends Mp4Box {
    public MoovBox() {
        super("moov");
    }
}
