/*
 * Shows the search history list. When the view is created, it binds the adapter and loads stored
 * keywords from the database into the view model history. It then subscribes the four
 * SearchCallback observers to the view model events. search() feeds searchEvent, which
 * SearchCallback pos 1 turns into a stored keyword. musicActivity may be null; in that case the
 * title and the fill path do nothing.
 */
package app.beatinfo.sync

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.databinding.o_2
import androidx.room.E_2
import app.common.MusicRepository
import app.databinding.AbstractItemBinding
import app.main.ActionHandler
import app.fennovel.music.ArtistDaoHolder
import app.fennovel.template.BaseFragment
import app.fennovel.template.BaseViewModel
import logging.Logger3
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.music.MusicActivity

class SearchFragment(val musicActivity: MusicActivity? = null) : BaseFragment(SearchViewModel::class.java) {
    public override var binding: o_2
        get() = super.binding
        set(value) { super.binding = value }

    /**
     * ListCallback(this, 1) creates the adapter on first access, and the fragment keeps that
     * instance across view recreations.
     */
    val adapter by lazy {
        ListCallback(this, 1).invoke() as ThumbnailListAdapter
    }
    override val layoutResId: Int = R.layout.fragment_search

    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AbstractItemBinding).setViewModel(viewModel as SearchViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding as AbstractItemBinding) {
            // The history title is set only when the activity's view model exposes a titleRes.
            musicActivity?.viewModel?.titleRes?.let { view.findViewById<android.widget.TextView>(R.id.search_history_title).setText(it) }
            recyclerView.adapter = this@SearchFragment.adapter
        }

        with(viewModel as SearchViewModel) {
            val onFetched = ListCallback(this@SearchFragment, 0)
            Logger3.e("searchBar").b("fetchList")
            val dao = MusicRepository(context.applicationContext as Application).dao as ArtistDaoHolder
            // IO 스레드에서 조회하고 결과는 메인 스레드에서 받음
            val fetchTask = E_2.d(dao.database, true, false, ActionHandler(dao, 6)).subscribeOn(K5.f_2.b)
            val source: A5.s_2<Any> = io.reactivex.internal.operators.single.c_2(fetchTask, C5.b_2.a(), 0)
            // Fetched rows reach BeatInfoObserver(0, history, onFetched), which receives the view
            // model history and ListCallback(this, 0).
            val observer = BeatInfoObserver(0, history, onFetched)
            source.a(observer)
            io.reactivex.internal.util.b_2().a(observer)
        }

        with(binding as AbstractItemBinding) {
            recyclerView.setOnTouchListener(TouchListener(this@SearchFragment, 0))
        }

        with(viewModel as SearchViewModel) {
            // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
            // again each time the view is created. Indices 0 to 2 map to fill, search and delete,
            // and clear reaches the else branch through index 3.
            fillEvent.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, 0))
            searchEvent.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, 1))
            deleteEvent.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, 2))
            clearEvent.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, 3))
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so its selection is reset here and a recreated view
        // starts with none selected.
        adapter.selectedKey = null
        super.onDestroyView()
    }

    fun search(keyword: String) {
        (viewModel as SearchViewModel).searchEvent.value = keyword
    }
}
