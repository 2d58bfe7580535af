package com.dorvinia.app.fennovel.common.utility;

import android.content.res.Resources;

import com.bumptech.glide.Priority;

/**
 * Each override casts the superclass result back to this type so chained calls keep it. The casts
 * only hold if the superclass returns this instance or another FennoVelRequestOptions.
 */
public final class FennoVelRequestOptions extends L1.f_2 {
    @Override
    public final L1.a_2 a(L1.a_2 options) {
        return (FennoVelRequestOptions) super.a(options);
    }

    @Override
    public final L1.a_2 b() {
        return (FennoVelRequestOptions) super.b();
    }

    @Override
    public final L1.a_2 c_4() {
        return (FennoVelRequestOptions) super.c_4();
    }

    @Override
    public final Object clone() {
        // clone goes through c_4, so both return the same kind of copy.
        return (FennoVelRequestOptions) super.c_4();
    }

    @Override
    public final L1.a_2 d(Class cls) {
        return (FennoVelRequestOptions) super.d(cls);
    }

    @Override
    public final L1.a_2 e(v1.h_2 strategy) {
        return (FennoVelRequestOptions) super.e(strategy);
    }

    @Override
    public final L1.a_2 h(C1.n_2 strategy) {
        // Stores the strategy as the value of option C1.n_2.g through x rather than calling
        // super.h.
        return (FennoVelRequestOptions) x(C1.n_2.g, strategy);
    }

    @Override
    public final L1.a_2 i(int value) {
        return (FennoVelRequestOptions) super.i(value);
    }

    @Override
    public final L1.a_2 m() {
        // Sets B directly and returns this without calling the superclass.
        this.B = true;
        return this;
    }

    @Override
    public final L1.a_2 n() {
        return (FennoVelRequestOptions) super.n();
    }

    @Override
    public final L1.a_2 o() {
        return (FennoVelRequestOptions) super.o();
    }

    @Override
    public final L1.a_2 p() {
        return (FennoVelRequestOptions) super.p();
    }

    @Override
    public final L1.a_2 r(int width, int height) {
        return (FennoVelRequestOptions) super.r(width, height);
    }

    @Override
    public final L1.a_2 s() {
        return (FennoVelRequestOptions) super.s();
    }

    @Override
    public final L1.a_2 t(Priority priority) {
        return (FennoVelRequestOptions) super.t(priority);
    }

    @Override
    public final L1.a_2 A(Resources.Theme theme) {
        return (FennoVelRequestOptions) super.A(theme);
    }

    @Override
    public final L1.a_2 G() {
        return (FennoVelRequestOptions) super.G();
    }

    /**
     * Typed variant of a(). FennoVelRequestManager.u uses it to turn options of another type into
     * this type.
     */
    public final FennoVelRequestOptions applyOptions(L1.f_2 options) {
        return (FennoVelRequestOptions) super.a(options);
    }

    @Override
    public final L1.a_2 B(C1.e_2 transformation) {
        return (FennoVelRequestOptions) F(transformation, true);
    }

    @Override
    public final L1.a_2 x(t1.f_2 option, Object value) {
        return (FennoVelRequestOptions) super.x(option, value);
    }

    @Override
    public final L1.a_2 y(t1.d_2 key) {
        return (FennoVelRequestOptions) super.y(key);
    }

    @Override
    public final L1.a_2 z() {
        return (FennoVelRequestOptions) super.z();
    }
}
