/*
 * Immutable ViewState subclass whose only data is one final int value.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel;

public final class SelectionState extends ViewState
{
    public final int value;

    public SelectionState(int value)
    {
        this.value = value;
    }

}
