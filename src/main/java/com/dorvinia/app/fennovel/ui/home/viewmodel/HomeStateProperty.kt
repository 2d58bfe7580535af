package com.dorvinia.app.fennovel.ui.home.viewmodel

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HomeStateProperty(initialValue: HomeViewModel.State, private val model: HomeViewModel) : ObservableProperty<HomeViewModel.State>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: HomeViewModel.State, newValue: HomeViewModel.State) {
        // Editing remembers the state it came from; Back restores that state
        if (newValue is HomeViewModel.State.Editing) {
            // Entering Editing again, or returning to it through Back, keeps the state already
            // stored.
            if (oldValue !is HomeViewModel.State.Editing && oldValue !is HomeViewModel.State.Back)
                model.currentState = oldValue
        } else if (newValue is HomeViewModel.State.Back) {
            // This assignment re-enters afterChange with the restored state, which does the item
            // delivery; the return keeps Back itself from being delivered.
            model.state = model.currentState
            return
        }

        // Deliver the new state to the selected item once, then clear the event
        model.selectedTemplate.value?.let {
            model.itemEvents[it.position].value = newValue
            model.itemEvents[it.position].value = null
        }
    }
}
