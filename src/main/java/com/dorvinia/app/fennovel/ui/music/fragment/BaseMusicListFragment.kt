package com.dorvinia.app.fennovel.ui.music.fragment

import androidx.databinding.ViewDataBinding
import app.fennovel.template.BaseFragment
import com.dorvinia.app.fennovel.ui.music.MusicListCallback
import logging.Logger3 as Logger

abstract class BaseMusicListFragment<DB: ViewDataBinding> : BaseFragment(
    MusicListViewModel::class.java
) {
    var processListener : MusicListCallback? = null
     /**
      * Built on first access, so the adapter exists only once a subclass or observer uses it.
      */
     val adapter : MusicAdapter by lazy { MusicAdapter(this) }

    final override fun E(context: i.h_2) {
        super.E(context)
        try {
            // The context passed in must implement MusicListCallback; if it does not, the error is
            // logged and processListener stays null.
            processListener = context as MusicListCallback
        } catch (e: ClassCastException) {
            Logger.error("activity doesn't implement the MyMusicProcessListener")
        }
    }
    final override fun I() {
        super.I()
    }
    override fun M() {
        super.M()
    }
    final override fun N() {
        super.N()
        adapter.d()
    }
}
