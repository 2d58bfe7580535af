/*
 * LiveData observer that forwards each change to a wrapped function. That function is treated as a
 * HomeStateHandler when kind is 0 and as a MusicTaskAction otherwise. Equality and hash code
 * delegate to the wrapped function, so two observers around equal targets compare equal.
 */
package com.dorvinia.app.fennovel.ui.home;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import app.fennovel.music.MusicTaskAction;

public final class HomeLiveDataObserver implements Observer {
    public final int kind;
    public final Function1 target;

    public HomeLiveDataObserver(Function1 albumCallback, int kind) {
        this.kind = kind;
        this.target = albumCallback;
    }

    /**
     * Casts by this observer's own kind; equals calls it on the other observer, so there the
     * other's kind decides the cast.
     */
    public final Function1 getTarget() {
        switch (this.kind) {
            case 0:
                return (HomeStateHandler) this.target;
            default:
                return (MusicTaskAction) this.target;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((HomeStateHandler) this.target).invoke(obj);
                break;
            default:
                ((MusicTaskAction) this.target).invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                return (obj instanceof Observer) && (obj instanceof HomeLiveDataObserver) && ((HomeStateHandler) this.target).equals(((HomeLiveDataObserver) obj).getTarget());
            default:
                return (obj instanceof Observer) && (obj instanceof HomeLiveDataObserver) && ((MusicTaskAction) this.target).equals(((HomeLiveDataObserver) obj).getTarget());
        }
    }

    /**
     * Delegating keeps hashCode consistent with equals, which also compares only targets; kind
     * matters to neither beyond choosing the cast.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((HomeStateHandler) this.target).hashCode();
            default:
                return ((MusicTaskAction) this.target).hashCode();
        }
    }
}
