/*
 * Makes Glide fetch images for URL models over OkHttp: Glide calls registerComponents during its
 * setup, and this swaps the loader that turns a GlideUrl into an InputStream.
 */
package com.welsavex.toolbox.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * replace drops any loaders already registered for this model and data pair, so OkHttp handles
     * every GlideUrl load.
     */
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Loads GlideUrl models through OkHttp in place of Glide's default URL loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
