/*
 * Turns a click into one of the view model's events, chosen by the action number passed at
 * construction; every action except 0 first moves the view model to DoneState through
 * setIdleState.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel

import android.view.View

class MainOpenClickListener(
    private val viewModel: MainActivityOpenViewModel,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Action 0 only fires closeEvent and leaves the state unchanged.
                viewModel.closeEvent.setValue(null)
            }
            1 -> {
                viewModel.setIdleState()
                viewModel.selectEvent.setValue(null)
            }
            2 -> {
                viewModel.setIdleState()
                viewModel.syncEvent.setValue(null)
            }
            else -> {
                viewModel.setIdleState()
                viewModel.upbeatEvent.setValue(null)
            }
        }
    }
}
