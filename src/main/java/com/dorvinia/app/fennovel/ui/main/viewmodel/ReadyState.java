package com.dorvinia.app.fennovel.ui.main.viewmodel;

/**
 * Carries no data, so one shared INSTANCE serves every ready state.
 */
public final class ReadyState extends ViewState
{
    public static final ReadyState INSTANCE = new ReadyState();
}
