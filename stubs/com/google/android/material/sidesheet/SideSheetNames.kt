// Hands on to the served Material: the obfuscated members of SideSheetBehavior (w = its ViewDragHelper, v = its state,
// x = setStateInternal) and ViewDragHelper.continueSettling as its settle runnable calls it.
package com.google.android.material.sidesheet

import androidx.customview.widget.ViewDragHelper

val SideSheetBehavior<*>.w get() = getViewDragHelper()

val SideSheetBehavior<*>.v: Int get() = state

fun SideSheetBehavior<*>.x(state: Int) = setStateInternal(state)

fun ViewDragHelper?.continueSettling(): Boolean = this!!.continueSettling(true)
