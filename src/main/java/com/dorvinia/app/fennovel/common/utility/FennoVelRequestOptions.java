/*
 * Glide RequestOptions whose setters, clones and lock return FennoVelRequestOptions, so option
 * chains built by the app keep this type. Each override delegates to RequestOptions and casts the
 * result back, and the manager relies on this type when it stores its default options. For
 * instance, new FennoVelRequestOptions().override(300, 200).centerCrop() passes through two
 * overrides and ends typed as this class.
 */
package com.dorvinia.app.fennovel.common.utility;

import android.content.res.Resources;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;

/**
 * Each override casts the superclass result back to this type so chained calls keep it. The casts
 * only hold if the superclass returns this instance or another FennoVelRequestOptions.
 */
public final class FennoVelRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions apply(BaseRequestOptions options) {
        // Merges the given options into this one through the superclass; applyOptions makes the
        // same call with a narrower parameter and return type.
        return (FennoVelRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        // The cast relies on the superclass returning this instance after it enables auto-cloning.
        return (FennoVelRequestOptions) super.autoClone();
    }

    /**
     * Clone under a second name that runs the same super.clone as clone, so the two differ only in
     * name.
     */
    public final RequestOptions c_4() {
        return (FennoVelRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions clone() {
        return (FennoVelRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions decode(Class cls) {
        return (FennoVelRequestOptions) super.decode(cls);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (FennoVelRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy strategy) {
        // Stores the strategy as the value of option DownsampleStrategy.OPTION through x rather than calling
        // super.h.
        return (FennoVelRequestOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final RequestOptions error(int value) {
        return (FennoVelRequestOptions) super.error(value);
    }

    @Override
    public final RequestOptions lock() {
        // Returns this instead of casting the superclass result, so a locked options object is
        // always handed back as itself.
        super.lock();
        return this;
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        return (FennoVelRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions optionalCenterInside() {
        return (FennoVelRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (FennoVelRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions override(int width, int height) {
        // Width and height pass through unchanged; in the example above, 300 and 200 reach the
        // superclass as given.
        return (FennoVelRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions centerCrop() {
        return (FennoVelRequestOptions) super.centerCrop();
    }

    @Override
    public final RequestOptions priority(Priority priority) {
        return (FennoVelRequestOptions) super.priority(priority);
    }

    @Override
    public final RequestOptions theme(Resources.Theme theme) {
        return (FennoVelRequestOptions) super.theme(theme);
    }

    @Override
    public final RequestOptions disallowHardwareConfig() {
        return (FennoVelRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * Typed variant of a(). FennoVelRequestManager.u uses it to turn options of another type into
     * this type.
     */
    public final FennoVelRequestOptions applyOptions(RequestOptions options) {
        return (FennoVelRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions transform(Transformation transformation) {
        // Same cast pattern for transforms; the transformation object itself is passed to the
        // superclass unchanged.
        return (FennoVelRequestOptions) super.transform(transformation);
    }

    /**
     * downsample routes through this override, so its value is cast here and then again in
     * downsample.
     */
    @Override
    public final RequestOptions set(Option option, Object value) {
        return (FennoVelRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions signature(Key key) {
        return (FennoVelRequestOptions) super.signature(key);
    }

    @Override
    public final RequestOptions dontTransform() {
        return (FennoVelRequestOptions) super.dontTransform();
    }
}
