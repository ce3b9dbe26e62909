package com.zendelia.funlife.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** The app's Glide module: Glide's annotation processor makes GlideApp in this package from it. */
@GlideModule
public final class FunLifeGlideModule extends AppGlideModule {
    /** No AndroidManifest <meta-data> modules to parse. */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
