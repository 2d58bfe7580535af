package com.dorvinia.app.fennovel.ui.main.viewmodel

/** Published by MainViewModel when a template is selected: the selected template's index. */
class SelectionEvent(val index: Int)
