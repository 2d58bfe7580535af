package com.dorvinia.app.fennovel.ui.music

import app.databinding.MusicControlsBinding
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.R

/**
 * The my-music option sheet: length 15 s / 30 s (artistView, durationView) and beat frequency
 * 01-03 (backButton, playButton, nextButton); the binding hands the view model's listeners to the
 * views. A tap clears its group first (MyMusicOptionObserver) and then toggles the tapped button.
 */
class MyMusicOptionActivity : BaseActivity(MusicViewModel2::class.java) {
    override val binding get() = super.binding as MusicControlsBinding
    override val viewModel get() = super.viewModel as MusicViewModel2

    override fun getLayoutResId(): Int = R.layout.activity_my_music_option

    override fun bindViewModel(viewModel: BaseViewModel?) {
        val model = viewModel as MusicViewModel2
        binding.setMusicViewModel(model)
        model.historyBeatEvent.observe(this, MyMusicOptionObserver(this, 0))
        model.processingEvent.observe(this, MyMusicOptionObserver(this, 1))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
