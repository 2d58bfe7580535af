/*
 * Applies a finished favorites or history change to the view model's in-memory lists when a
 * Completable completes. Kind 0 removes the song from favorites, kind 1 removes it from history,
 * and any other kind adds it to favorites. Each kind publishes the song through helper so
 * observers can react.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.os.Handler
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import io.reactivex.functions.Action
import app.tasks.DispatchRunnable

class MusicUpdateTask(
    val viewModel: MusicListViewModel,
    val data: MusicData,
    val kind: Int
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                viewModel.favoriteList.remove(data)
                viewModel.helper.value = data
                viewModel.updateEmptyState(viewModel.currentList)
                if (viewModel.currentListName == MusicListViewModel.MusicListName.Favorite) {
                    // Handler() binds to the current thread's looper, so this task must run on a
                    // looper thread, such as the main thread it is observed on.
                    Handler().postDelayed(
                        DispatchRunnable(viewModel, 20), 500
                    )
                } else {
                    viewModel.firstLoad = true
                }
            }
            1 -> {
                viewModel.historyList.remove(data)
                viewModel.helper.value = data
                viewModel.updateEmptyState(viewModel.currentList)
            }
            else -> {
                viewModel.favoriteList.add(data)
                viewModel.helper.value = data
                viewModel.firstLoad = true
            }
        }
    }
}
