package com.dorvinia.app.fennovel.ui.main.viewmodel;

/**
 * Carries no data, so one shared INSTANCE serves every empty state.
 */
public final class EmptyState extends ViewState
{
    public static final EmptyState INSTANCE = new EmptyState();
}
