package com.welsavex.toolbox.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.welsavex.base.AppGlideModule;
import com.welsavex.base.Glide;
import com.welsavex.base.GlideUrl;
import com.welsavex.base.vt;

import java.io.InputStream;

public final class MyAppGlideModule extends AppGlideModule {

    /**
     * Glide calls this once while building its registry.
     */
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Adds a GlideUrl-to-InputStream component for this app.
        registry.b(GlideUrl.class, InputStream.class, new vt.a());
    }
}
