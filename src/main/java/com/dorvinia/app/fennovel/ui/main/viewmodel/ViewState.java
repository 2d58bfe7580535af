/*
 * Abstract base type with no members, so each subclass adds its own immutable data.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel;

public abstract class ViewState
{
}
