/*
 * Narrows Glide's RequestBuilder so option setters, clones, listeners and loads return
 * FennoVelRequestBuilder instead of the base types, so calls can chain without losing the app's
 * type. Each override delegates to the superclass and casts the result back.
 * FennoVelRequestManager creates these builders, and its load methods hand back the same type. For
 * example, manager.loadUri(uri).override(200, 100).centerCrop() is still a FennoVelRequestBuilder
 * after each of the three calls, so applyOptions is still reachable at the end of the chain.
 */
package com.dorvinia.app.fennovel.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Every override casts back to FennoVelRequestBuilder so chained calls keep this type. Each cast
 * relies on the superclass returning an instance of this class. FennoVelRequestManager.as is where
 * new builders are created.
 */
public final class FennoVelRequestBuilder extends RequestBuilder {
    /**
     * Takes the same four arguments as the superclass; FennoVelRequestManager.as passes its own
     * glide and context fields together with itself.
     */
    public FennoVelRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (FennoVelRequestBuilder) super.apply(options);
    }

    /**
     * Same delegation as apply, but declared to return BaseRequestOptions; both end in
     * super.apply, so options merged through either one give the same result.
     */
    public final BaseRequestOptions a(BaseRequestOptions options) {
        return (FennoVelRequestBuilder) super.apply(options);
    }

    /**
     * Clone under a BaseRequestOptions return type, running the same super.clone call as clone.
     */
    public final BaseRequestOptions c_4() {
        return (FennoVelRequestBuilder) super.clone();
    }

    @Override
    public final RequestBuilder clone() {
        return (FennoVelRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (FennoVelRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (FennoVelRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (FennoVelRequestBuilder) super.dontAnimate();
    }

    /**
     * Stores the strategy as the value of option DownsampleStrategy.OPTION through x, as the options class does.
     */
    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (FennoVelRequestBuilder) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions error(int value) {
        return (FennoVelRequestBuilder) super.error(value);
    }

    @Override
    public final BaseRequestOptions format(DecodeFormat decodeFormat) {
        return (FennoVelRequestBuilder) super.format(decodeFormat);
    }

    /**
     * Returns this rather than casting the result of super.lock(), so the caller always gets back
     * this same locked builder whatever the superclass returns.
     */
    @Override
    public final BaseRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (FennoVelRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (FennoVelRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (FennoVelRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (FennoVelRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (FennoVelRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (FennoVelRequestBuilder) super.priority(priority);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (FennoVelRequestBuilder) super.theme(theme);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (FennoVelRequestBuilder) super.disallowHardwareConfig();
    }

    /**
     * Registers the listener through the superclass and keeps the builder type, so further options
     * can follow in the chain.
     */
    @Override
    public final RequestBuilder listener(RequestListener listener) {
        return (FennoVelRequestBuilder) super.listener(listener);
    }

    /**
     * Typed apply for RequestOptions that returns FennoVelRequestBuilder directly, so callers need
     * no cast of their own.
     */
    public final FennoVelRequestBuilder applyOptions(RequestOptions options) {
        return (FennoVelRequestBuilder) super.apply(options);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        return (FennoVelRequestBuilder) super.transform(transformation);
    }

    /**
     * downsample stores its value through this override, so a downsample call passes through this
     * cast before its own.
     */
    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (FennoVelRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (FennoVelRequestBuilder) super.signature(key);
    }

    /**
     * Clone entry with a RequestBuilder return type; it makes the same super.clone call as clone.
     */
    public final RequestBuilder N_3() {
        return (FennoVelRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (FennoVelRequestBuilder) super.dontTransform();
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

    /**
     * Generic load for any model; the Bitmap, Uri and Integer overloads above are separate
     * overrides, so Java picks the most specific one at compile time from the argument's static
     * type.
     */
    @Override
    public final RequestBuilder load(Object obj) {
        return (FennoVelRequestBuilder) super.load(obj);
    }
}
