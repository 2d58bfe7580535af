// Hands on to the served Glide: its package-private RegistryFactory.createAndInitRegistry, which the app's
// com.bumptech.glide.c_2.e calls under that obfuscated name.
package com.bumptech.glide;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.GlideModule;

import java.util.List;

public final class RegistryNames {
    private RegistryNames() {
    }

    @SuppressWarnings("unchecked")
    public static Registry createAndInitRegistry(Glide glide, List<?> modules, AppGlideModule module) {
        return RegistryFactory.createAndInitRegistry(glide, (List<GlideModule>) modules, module);
    }
}
