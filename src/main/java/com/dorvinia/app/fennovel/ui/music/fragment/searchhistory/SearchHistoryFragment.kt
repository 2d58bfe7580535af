/*
 * Shows the recent search history list and keeps its adapter in step with history changes made
 * through the view model. Events are observed with viewLifecycleOwner. A selected keyword goes to
 * the process listener, a keyword on deleteEvent is inserted into history, a position event
 * deletes one row, and a reset event clears all rows. Each change is followed by matching adapter
 * notifications. Touches on the list also notify the listener.
 */
package com.dorvinia.app.fennovel.ui.music.fragment.searchhistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import fennovel.internal.app.core.databinding.FragmentSearchHistoryBinding
import fennovel.internal.app.core.ui.music.MyMusicProcessListener
import fennovel.internal.app.core.ui.music.list.searchhistory.SearchHistoryAdapter
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.base.BaseFragment
import e0.a.a
import u.p.q

class SearchHistoryFragment(private val processListener: MyMusicProcessListener? = null) :
    BaseFragment<SearchHistoryViewModel, ViewDataBinding>(SearchHistoryViewModel::class.java) {

    /**
     * Built on the first getAdapter call, and requireContext means that call must come after the
     * fragment is attached.
     */
    private val adapterLazy = lazy {
        SearchHistoryAdapter(R.layout.fragment_search_history, requireContext(), viewModel)
    }

    override val layoutId: Int
        get() = R.layout.fragment_search_history

    override fun initViewModel(viewModel: SearchHistoryViewModel) {
        (binding as FragmentSearchHistoryBinding).setViewModel(viewModel)
    }

    /**
     * Keywords given here are pushed into deleteEvent, whose observer below inserts them into the
     * history.
     */
    fun submitKeyword(keyword: String) = viewModel.deleteEvent.i(keyword)

    override fun onDetach() {
        getAdapter().listener = null
        super.onDetach()
    }

    override fun onViewDestroyed() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with((binding as FragmentSearchHistoryBinding).recentSearchHistory) {
            adapter = this@SearchHistoryFragment.getAdapter()
        }

        //fetch list
        viewModel.fetchList {
            getAdapter().notifyDataSetChanged()
            viewModel.isVisible.i(getAdapter().itemCount == 0)
        }

        (binding as FragmentSearchHistoryBinding).recentSearchHistory.setOnTouchListener { _, _ ->
            processListener?.onSearchHistoryTouched()
            // Returning false leaves the touch unconsumed, so the list still handles its own
            // scrolling and clicks.
            false
        }

        viewModel.searchEvent.e(viewLifecycleOwner, q<String?> {
            it?.let {
                processListener?.onKeywordSelected(it)
            }
        })

        viewModel.deleteEvent.e(viewLifecycleOwner, q<String?> { keyword ->
            keyword?.let { k ->
                viewModel.insert(k) { isInserted ->
                    if (isInserted) {
                        a.b("searchBar")
                            .a("Completion -> insert keyword, ${k} , listCount = ${viewModel.getHistorySize()}")
                        getAdapter().notifyItemInserted(0)
                        // The new row at 0 shifts every other row down, so all rows from 0 up to
                        // the current history size are rebound. When nothing was inserted, the
                        // whole list is refreshed instead.
                        getAdapter().notifyItemRangeChanged(0, viewModel.getHistorySize())
                        (binding as FragmentSearchHistoryBinding).recentSearchHistory.l0(0)
                    } else {
                        getAdapter().notifyDataSetChanged()
                    }
                }
            }
        })

        viewModel.positionEvent.e(viewLifecycleOwner, q<Int?> { position ->
            position?.let { p ->
                viewModel.delete(p) {
                    getAdapter().notifyItemRemoved(p)
                    // Rows after the removed one are rebound. With a history size of 4 read here
                    // and p of 2, the range covers rows 2 and 3.
                    getAdapter().notifyItemRangeChanged(p, viewModel.getHistorySize() - p)
                }
            }
        })

        viewModel.resetEvent.e(viewLifecycleOwner, q<Any?> {
            viewModel.reset { historySize ->
                getAdapter().notifyItemRangeRemoved(0, historySize)
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getAdapter(): SearchHistoryAdapter = adapterLazy.value

}
