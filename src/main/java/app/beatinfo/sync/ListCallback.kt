/*
 * Runs one of two actions chosen by requestCode when invoked, and returns either Unit or a new
 * adapter.
 */
package app.beatinfo.sync


class ListCallback(private val fragment: SearchFragment, private val requestCode: Int) : () -> Any {
    override fun invoke(): Any {
        when(requestCode) {
            0 -> {
                // Code 0 redraws every row, then passes to loading.h whether the history holds no
                // entries.
                fragment.adapter.notifyDataSetChanged()
                (fragment.viewModel as SearchViewModel).loading.h(fragment.adapter.viewModel.getHistorySize() == 0)
                
                return Unit
            }
            else -> {
                // Any other code returns a fresh adapter over the same view model, so callers must
                // cast the Any result.
                return ThumbnailListAdapter(fragment.requireContext(), fragment.viewModel as SearchViewModel)
            }
        }
    }
}
