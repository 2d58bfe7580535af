/*
 * Glide RequestManager that creates FennoVelRequestBuilder instances in as and casts the results
 * of the load and as- methods to that type, while default options pass through setRequestOptions.
 * loadBitmap and loadUri perform the same loads with the typed return, so callers skip a cast.
 */
package com.dorvinia.app.fennovel.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Every builder it hands out is a FennoVelRequestBuilder, which is what lets the casts here and in
 * that class hold.
 */
public final class FennoVelRequestManager extends RequestManager {
    public FennoVelRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Passes the superclass's own glide and context fields together with this manager, so each
        // builder is tied to the manager that made it.
        return new FennoVelRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        // The cast relies on the superclass building bitmap builders through as, which this class
        // overrides to yield a FennoVelRequestBuilder.
        return (FennoVelRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        // Calls the overridden as with Drawable.class instead of the superclass method, so this
        // class decides the builder type.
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
    public final RequestBuilder load(Object model) {
        // The casts in the load overloads rely on the superclass producing its builder through the
        // overridden as.
        return (FennoVelRequestBuilder) super.load(model);
    }

    // Options that are not already the app's own type are wrapped into it first.
    @Override
    public final void setRequestOptions(RequestOptions options) {
        if (options instanceof FennoVelRequestOptions) {
            super.setRequestOptions(options);
            return;
        }
        // Wrapping means every options object passed to the superclass is a
        // FennoVelRequestOptions.
        super.setRequestOptions(new FennoVelRequestOptions().applyOptions(options));
    }

    /**
     * Same result as load(Bitmap), but declared as FennoVelRequestBuilder so callers can chain
     * app-typed calls directly.
     */
    public final FennoVelRequestBuilder loadBitmap(Bitmap bitmap) {
        return (FennoVelRequestBuilder) super.load(bitmap);
    }

    public final FennoVelRequestBuilder loadUri(Uri uri) {
        return (FennoVelRequestBuilder) super.load(uri);
    }
}
