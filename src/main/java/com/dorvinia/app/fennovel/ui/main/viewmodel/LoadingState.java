package com.dorvinia.app.fennovel.ui.main.viewmodel;

/**
 * Carries no data, so the one shared INSTANCE stands for every loading state.
 */
public final class LoadingState extends ViewState
{
    public static final LoadingState INSTANCE = new LoadingState();
}
