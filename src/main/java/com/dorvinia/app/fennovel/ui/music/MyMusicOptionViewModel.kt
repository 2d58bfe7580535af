/*
 * Holds the click listeners for a music options screen whose buttons toggle their own selected
 * state. The two option listeners share one class and pick a branch by index: 0 handles beat
 * frequency buttons, and any other value handles time length buttons. Each click first sets the
 * matching selection event's value to null, then flips the view's selected flag. Only when the
 * view ends up selected does it pass that button's id name to a.d_4.a. The four toggle listeners
 * are shared companion instances that only flip the selected flag.
 */
package com.dorvinia.app.fennovel.ui.music

import android.app.Application
import android.view.View
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.R
import app.fennovel.template.BaseViewModel
import e0.a.a

class MyMusicOptionViewModel(val context: Application) : BaseViewModel(context) {

    val timeLengthSelection: SingleLiveEvent<Any?> = SingleLiveEvent()
    val beatFrequencySelection: SingleLiveEvent<Any?> = SingleLiveEvent()

    /**
     * Index 1 falls into the else branch of OptionClickListener, so any index other than 0 would
     * behave like this time length listener.
     */
    val timeLengthClickListener: View.OnClickListener = OptionClickListener(1, this)
    val beatFrequencyClickListener: View.OnClickListener = OptionClickListener(0, this)
    val firstToggleListener: View.OnClickListener = ToggleSelectListener.first
    val secondToggleListener: View.OnClickListener = ToggleSelectListener.second
    val thirdToggleListener: View.OnClickListener = ToggleSelectListener.third
    val fourthToggleListener: View.OnClickListener = ToggleSelectListener.fourth

    class OptionClickListener(
        private val index: Int,
        private val viewModel: MyMusicOptionViewModel
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    viewModel.beatFrequencySelection.value = null
                    // The flip happens before takeIf. A click on an unselected button yields true
                    // and is reported, while a second click deselects it and nothing runs after
                    // the null assignment. Ids not listed reach the empty else.
                    view.apply { isSelected = !isSelected }.takeIf { it.isSelected }?.run {
                        when (id) {
                            R.id.btn_beat_frequency_01 -> a.d_4.a(
                                "btn_beat_frequency_01",
                                *arrayOfNulls<Any>(0)
                            )

                            R.id.btn_beat_frequency_02 -> a.d_4.a(
                                "btn_beat_frequency_02",
                                *arrayOfNulls<Any>(0)
                            )

                            R.id.btn_beat_frequency_03 -> a.d_4.a(
                                "btn_beat_frequency_03",
                                *arrayOfNulls<Any>(0)
                            )

                            else -> {}
                        }
                    }
                }

                else -> {
                    viewModel.timeLengthSelection.value = null
                    view.apply { isSelected = !isSelected }
                        .takeIf { it.isSelected }
                        ?.let {
                            when (it.id) {
                                R.id.btn_time_length_15s -> a.d_4.a(
                                    "btn_time_length_15s",
                                    *arrayOfNulls<Any>(0)
                                )

                                R.id.btn_time_length_30s -> a.d_4.a(
                                    "btn_time_length_30s",
                                    *arrayOfNulls<Any>(0)
                                )

                                else -> {}
                            }
                        }
                    return
                }
            }
        }
    }


    /**
     * The constructor is private, so only the four companion instances exist, and each one is
     * shared by every view it is set on.
     */
    class ToggleSelectListener private constructor(private val index: Int) :
        View.OnClickListener {
        companion object {
            val first = ToggleSelectListener(0)
            val second = ToggleSelectListener(1)
            val third = ToggleSelectListener(2)
            val fourth = ToggleSelectListener(3)
        }

        override fun onClick(view: View) {
            view.isSelected = !view.isSelected
            view.isSelected
        }
    }
}
