package com.dorvinia.app.fennovel.common.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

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
    public FennoVelRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder apply(L1.a_2 options) {
        return (FennoVelRequestBuilder) super.apply(options);
    }

    /**
     * a() is routed through apply(), so both paths behave the same.
     */
    @Override
    public final L1.a_2 a(L1.a_2 options) {
        return (FennoVelRequestBuilder) super.apply(options);
    }

    /**
     * c_4 and clone both delegate to N_3 and so return the same kind of copy.
     */
    @Override
    public final L1.a_2 c_4() {
        return (FennoVelRequestBuilder) super.N_3();
    }

    @Override
    public final Object clone() {
        return (FennoVelRequestBuilder) super.N_3();
    }

    @Override
    public final L1.a_2 d(Class cls) {
        return (FennoVelRequestBuilder) super.d(cls);
    }

    @Override
    public final L1.a_2 e(v1.h_2 strategy) {
        return (FennoVelRequestBuilder) super.e(strategy);
    }

    @Override
    public final L1.a_2 f() {
        return (FennoVelRequestBuilder) super.f();
    }

    /**
     * Stores the strategy as the value of option C1.n_2.g through x, as the options class does.
     */
    @Override
    public final L1.a_2 h(C1.n_2 strategy) {
        return (FennoVelRequestBuilder) x(C1.n_2.g, strategy);
    }

    @Override
    public final L1.a_2 i(int value) {
        return (FennoVelRequestBuilder) super.i(value);
    }

    @Override
    public final L1.a_2 j(DecodeFormat decodeFormat) {
        return (FennoVelRequestBuilder) super.j(decodeFormat);
    }

    /**
     * Sets B directly and returns this without calling the superclass.
     */
    @Override
    public final L1.a_2 m() {
        this.B = true;
        return this;
    }

    @Override
    public final L1.a_2 n() {
        return (FennoVelRequestBuilder) super.n();
    }

    @Override
    public final L1.a_2 o() {
        return (FennoVelRequestBuilder) super.o();
    }

    @Override
    public final L1.a_2 p() {
        return (FennoVelRequestBuilder) super.p();
    }

    @Override
    public final L1.a_2 r(int width, int height) {
        return (FennoVelRequestBuilder) super.r(width, height);
    }

    @Override
    public final L1.a_2 s() {
        return (FennoVelRequestBuilder) super.s();
    }

    @Override
    public final L1.a_2 t(Priority priority) {
        return (FennoVelRequestBuilder) super.t(priority);
    }

    @Override
    public final L1.a_2 A(Resources.Theme theme) {
        return (FennoVelRequestBuilder) super.A(theme);
    }

    @Override
    public final L1.a_2 G() {
        return (FennoVelRequestBuilder) super.G();
    }

    @Override
    public final RequestBuilder H(L1.e_2 listener) {
        return (FennoVelRequestBuilder) super.H(listener);
    }

    /**
     * Typed variant of apply() that spares callers a cast.
     */
    public final FennoVelRequestBuilder applyOptions(L1.f_2 options) {
        return (FennoVelRequestBuilder) super.apply(options);
    }

    @Override
    public final L1.a_2 B(C1.e_2 transformation) {
        return (FennoVelRequestBuilder) F(transformation, true);
    }

    @Override
    public final L1.a_2 x(t1.f_2 option, Object value) {
        return (FennoVelRequestBuilder) super.x(option, value);
    }

    @Override
    public final L1.a_2 y(t1.d_2 key) {
        return (FennoVelRequestBuilder) super.y(key);
    }

    @Override
    public final RequestBuilder N_3() {
        return (FennoVelRequestBuilder) super.N_3();
    }

    @Override
    public final L1.a_2 z() {
        return (FennoVelRequestBuilder) super.z();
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
     * The Object overload goes through V rather than super.load.
     */
    @Override
    public final RequestBuilder load(Object obj) {
        return (FennoVelRequestBuilder) V(obj);
    }
}
