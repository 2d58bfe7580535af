/*
 * One shared, memberless ViewState object; every reference is the same instance.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel

object LoadingState : ViewState()
