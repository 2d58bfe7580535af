/*
 * A stateless singleton subclass of ViewState, carrying no data of its own.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel

object ErrorState : ViewState()
