/*
 * Passes each accepted value to the Function1 given at construction, cast by action code. Codes 0
 * and 2 cast it to ErrorHandlerFunction; code 1 and any other code cast it to HomeStateHandler. A
 * callback of the other type makes accept throw ClassCastException.
 */
package com.dorvinia.app.fennovel.ui.home;

import kotlin.jvm.functions.Function1;
import app.fennovel.callbacks.ErrorHandlerFunction;
import app.function.Consumer;

public final class HomeConsumer implements Consumer {
    public final int action;
    public final Function1 callback;

    public HomeConsumer(Function1 albumCallback, int action) {
        this.action = action;
        this.callback = albumCallback;
    }

    @Override // app.function.Consumer
    public final void accept(Object obj) {
        Function1 albumCallback = this.callback;
        // Cases 0 and 2 behave the same, as do case 1 and default; only the cast differs between
        // the pairs.
        switch (this.action) {
            case 0:
                int init0 = HomeActivity.INITIAL_STATE;
                ((ErrorHandlerFunction) albumCallback).invoke(obj);
                break;
            case 1:
                int init1 = HomeActivity.INITIAL_STATE;
                ((HomeStateHandler) albumCallback).invoke(obj);
                break;
            case 2:
                int init2 = HomeActivity.INITIAL_STATE;
                ((ErrorHandlerFunction) albumCallback).invoke(obj);
                break;
            default:
                int init3 = HomeActivity.INITIAL_STATE;
                ((HomeStateHandler) albumCallback).invoke(obj);
                break;
        }
    }
}
