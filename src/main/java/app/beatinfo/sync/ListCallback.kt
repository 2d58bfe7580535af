package app.beatinfo.sync

import app.common.InitialValueProvider
import music.version.RxUnit

/**
 * requestCode 0 refreshes the adapter, sets loading to whether the history is empty, and returns
 * RxUnit.INSTANCE. Any other value builds a new ThumbnailListAdapter.
 */
class ListCallback(private val fragment: SearchFragment, private val requestCode: Int) : InitialValueProvider<Any> {
    override fun invoke(): Any {
        when(requestCode) {
            0 -> {
                fragment.adapter.d()
                (fragment.viewModel as SearchViewModel).loading.h(fragment.adapter.viewModel.getHistorySize() == 0)
                
                return RxUnit.INSTANCE
            }
            else -> {
                return ThumbnailListAdapter(fragment.V(), fragment.viewModel as SearchViewModel)
            }
        }
    }
}
