package com.dorvinia.app.fennovel.ui.main.viewmodel;

/**
 * Carries no error detail; one shared INSTANCE covers every error.
 */
public final class ErrorState extends ViewState
{
    public static final ErrorState INSTANCE = new ErrorState();
}
