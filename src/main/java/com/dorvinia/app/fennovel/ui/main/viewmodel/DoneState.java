package com.dorvinia.app.fennovel.ui.main.viewmodel;

/**
 * Carries no data, so one shared INSTANCE serves every done state.
 */
public final class DoneState extends ViewState
{
    public static final DoneState INSTANCE = new DoneState();
}
