/*
 * Immutable ViewState subclass that holds one int value, fixed at construction.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel;

public final class SelectedTabState extends ViewState
{
    public final int value;

    public SelectedTabState(int value)
    {
        this.value = value;
    }

}
