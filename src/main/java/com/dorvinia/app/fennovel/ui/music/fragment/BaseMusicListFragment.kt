/*
 * Base for music list fragments that binds MusicListViewModel, lazily builds a MusicAdapter over
 * it and captures the host as a MusicListCallback on attach; every resume redraws the adapter's
 * rows.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import androidx.databinding.ViewDataBinding
import app.fennovel.template.BaseFragment
import com.dorvinia.app.fennovel.ui.music.MusicListCallback
import logging.Logger3 as Logger

abstract class BaseMusicListFragment<DB: ViewDataBinding> : BaseFragment(
    MusicListViewModel::class.java
) {
    /**
     * Stays null if the host does not implement MusicListCallback, since onAttach only logs the
     * failed cast.
     */
    var processListener : MusicListCallback? = null
     /**
      * Built on first access, which needs an attached context; later reads reuse the same
      * instance.
      */
     val adapter : MusicAdapter by lazy { MusicAdapter(requireContext(), viewModel) }
    override val viewModel get() = super.viewModel as MusicListViewModel
    public override var binding: androidx.databinding.o_2
        get() = super.binding
        set(value) { super.binding = value }

    final override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        try {
            processListener = context as MusicListCallback
        } catch (e: ClassCastException) {
            Logger.error("activity doesn't implement the MyMusicProcessListener")
        }
    }
    final override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
    }
    final override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }
}
