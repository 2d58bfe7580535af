/*
 * A memberless singleton ViewState, so one shared instance, tested by identity or is.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel

object DoneState : ViewState()
