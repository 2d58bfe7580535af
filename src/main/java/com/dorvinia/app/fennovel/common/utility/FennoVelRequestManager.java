package com.dorvinia.app.fennovel.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Every builder it hands out is a FennoVelRequestBuilder, which is what lets the casts here and in
 * that class hold.
 */
public final class FennoVelRequestManager extends RequestManager {
    public FennoVelRequestManager(Glide glide, I1.g_2 lifecycle, I1.n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // m() also comes through here with Drawable.class.
        return new FennoVelRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder l() {
        return (FennoVelRequestBuilder) super.l();
    }

    @Override
    public final RequestBuilder m() {
        return (FennoVelRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (FennoVelRequestBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (FennoVelRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (FennoVelRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder r(z1.h_2 model) {
        return (FennoVelRequestBuilder) super.r(model);
    }

    // Options that are not already the app's own type are wrapped into it first.
    @Override
    public final void u(L1.f_2 options) {
        if (options instanceof FennoVelRequestOptions) {
            super.u(options);
            return;
        }
        // Wrapping means every options object passed to the superclass is a
        // FennoVelRequestOptions.
        super.u(new FennoVelRequestOptions().applyOptions(options));
    }

    /**
     * Typed load variants that save callers a cast.
     */
    public final FennoVelRequestBuilder loadBitmap(Bitmap bitmap) {
        return (FennoVelRequestBuilder) super.load(bitmap);
    }

    public final FennoVelRequestBuilder loadUri(Uri uri) {
        return (FennoVelRequestBuilder) super.load(uri);
    }
}
