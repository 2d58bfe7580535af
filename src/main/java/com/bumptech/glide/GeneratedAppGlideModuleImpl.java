package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dorvinia.app.fennovel.common.utility.FennoVelGlideModule;

import common.MediaCallbacks;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's FennoVelGlideModule. Glide finds it by
 * this name and takes the app's request-manager factory from it (MediaCallbacks.build), so
 * Glide.with(...) hands out FennoVelRequestManager, as the screens' casts expect.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final FennoVelGlideModule appGlideModule = new FennoVelGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new MediaCallbacks(0);
    }
}
