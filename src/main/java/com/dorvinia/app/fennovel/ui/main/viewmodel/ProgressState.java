/*
 * Immutable ViewState subclass that carries one int progress value.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel;

public final class ProgressState extends ViewState
{

    public final int value;

    public ProgressState(int value)
    {
        this.value = value;
    }
}
