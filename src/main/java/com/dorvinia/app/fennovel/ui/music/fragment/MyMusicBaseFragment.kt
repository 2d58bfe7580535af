/*
 * Base for music list fragments that share a MusicListViewModel, a lazily built MyMusicAdapter,
 * and an optional MyMusicProcessListener taken from the host context on attach. Subclasses
 * override onViewDestroyed, which runs after view teardown.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.content.Context
import androidx.databinding.ViewDataBinding
import fennovel.internal.app.core.ui.music.MyMusicProcessListener
import fennovel.internal.app.core.ui.music.list.MyMusicAdapter
import com.dorvinia.app.fennovel.ui.base.BaseFragment
import e0.a.a

abstract class MyMusicBaseFragment<DB : ViewDataBinding> :
    BaseFragment<MusicListViewModel, DB>(MusicListViewModel::class.java) {

    var processListener: MyMusicProcessListener? = null
    private val adapterLazy = lazy { MyMusicAdapter(requireContext(), viewModel) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host context does not implement MyMusicProcessListener, the cast throws and
            // the message goes to a.d_4.c. processListener then keeps its previous value, which is
            // null on first attach.
            processListener = context as MyMusicProcessListener
        } catch (e: ClassCastException) {
            a.d_4.c(
                "activity doesn't implement the MyMusicProcessListener",
                *arrayOfNulls(0)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getAdapter().notifyDataSetChanged()
    }

    fun getAdapter(): MyMusicAdapter = adapterLazy.value
    override fun onViewDestroyed() {}
}
