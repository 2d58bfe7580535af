/*
 * Acts as an observable property delegate for three kinds of owner. After each assignment it
 * passes the old and new values to the handler that matches the constructor used. The home handler
 * publishes the state to the open project's per-template event, the main handler drives editor
 * playback and the playing flag, and the music handler drives a MusicMediaPlayer. Some branches
 * assign state again from inside a handler, so one assignment can cause a second change.
 */
package app.home

import kotlin.properties.ObservableProperty
import android.content.Context
import android.net.Uri
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.ui.music.FavoriteMusicList
import com.dorvinia.app.fennovel.ui.music.HistoryMusicList
import com.dorvinia.app.fennovel.ui.music.MusicListKind
import com.dorvinia.app.fennovel.ui.music.MyMusicPlayingState
import com.dorvinia.app.fennovel.ui.music.MusicMediaPlayer
import com.dorvinia.app.fennovel.ui.music.SongsMusicList
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.EmptyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ErrorState
import com.dorvinia.app.fennovel.ui.main.viewmodel.LoadingState
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel as MainViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.ProgressState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ReadyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectedTabState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectionState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ViewState
import logging.Logger3
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class StateChangeHandler<T> : ObservableProperty<T> {
	/**
	 * 0 means home, 1 means main and anything else means music; afterChange uses it to cast owner
	 * back.
	 */
	private val kind2: Int
	private val owner:Any

	constructor(owner: HomeViewModel) : super(HomeStateStopped as T) {
		this.kind2=0
		this.owner=owner
	}

	constructor(initialState: SelectionState, owner: MainViewModel) : super(initialState as T) {
		this.kind2=1
		this.owner=owner
	}

	constructor(owner: MusicMediaPlayer) : super(SongsMusicList.INSTANCE as T) {
		this.kind2=2
		this.owner=owner
	}

	override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {

		when (kind2) {
			0-> {
				stateChanged(owner as HomeViewModel, newValue as HomeState, oldValue as HomeState)
			}
			1-> {
				templateStateChanged(owner as MainViewModel, newValue as ViewState, oldValue as ViewState)
			}
			else -> {
				musicStateChanged(owner as MusicMediaPlayer, newValue as MusicListKind, oldValue as MusicListKind)
			}
		}
	}
	private fun stateChanged(
		homeViewModel: HomeViewModel,
		newState: HomeState,
		oldState: HomeState
	) {
		// Busy saves the state it replaced. Ready assigns that saved state again and returns, so
		// publishing happens in the nested change; for example, Stopped, then Busy, then Ready
		// ends at Stopped.
		if (newState is HomeStateBusy) {
			homeViewModel.currentState = oldState
		} else if (newState is HomeStateReady) {
			homeViewModel.state = homeViewModel.currentState
			return
		}
		// Nothing is published until projectLive holds a project, and the project's version picks
		// the slot in itemList.
		val projectInfo = homeViewModel.projectLive.value ?: return
		val i = projectInfo.version
		@Suppress("UNCHECKED_CAST")
		(homeViewModel.itemList[i] as SingleLiveEvent<HomeState?>).value = newState
		// The event is set and then cleared, so it does not keep the state.
		@Suppress("UNCHECKED_CAST")
		(homeViewModel.itemList[i] as SingleLiveEvent<HomeState?>).value = null
	}

	private  fun templateStateChanged(mainViewModel: MainViewModel, newState: ViewState, oldState: ViewState) {

		mainViewModel.stateEvent.value = newState
		val editorManager = mainViewModel.editor

		when (newState) {
			is SelectionState -> editorManager.select(newState.value)
			is ReadyState -> {
				// Coming from Empty it pauses; from Error it pauses only if the state before
				// loading was Ready, and otherwise it plays. playing becomes true either way.
				when (oldState) {
					is EmptyState -> editorManager.pause()
					is ErrorState -> if (mainViewModel.previousState is ReadyState) {
						editorManager.pause()
					} else {
						editorManager.play()
					}
					else -> editorManager.play()
				}
				mainViewModel.playing.value = true
			}
			is EmptyState -> {
				editorManager.resume()
				mainViewModel.playing.value = false
			}
			is DoneState -> {
				editorManager.stop()
				mainViewModel.playing.value = false
			}
			is SelectedTabState -> {
				editorManager.select(newState.value)

				mainViewModel.state = ReadyState
			}
			is ProgressState -> {
				editorManager.select(newState.value)

				mainViewModel.state = ReadyState
			}
			is LoadingState -> {
				// Saving the state that was left lets the Error branch return to it, so Ready,
				// then Loading, then Error goes back to Ready.
				mainViewModel.previousState = oldState

				editorManager.resume()
			}
			is ErrorState -> {
				mainViewModel.state = mainViewModel.previousState
			}
		}

	}

	private fun musicStateChanged(
		currentMediaPlayer: MusicMediaPlayer,
		newState: MusicListKind,
		oldState: MusicListKind
	) {

		when (newState) {
			is MyMusicPlayingState -> {
				// From the favorite or history list, start is called on the current source. From
				// the songs list or another track, the player is reset and the new data is
				// prepared asynchronously.
				when (oldState) {
					FavoriteMusicList.INSTANCE, HistoryMusicList.INSTANCE -> currentMediaPlayer.start()
					is MyMusicPlayingState, SongsMusicList.INSTANCE -> {
						val context: Context = newState.context
						val music: MusicData = newState.data!!
						val uri: Uri? = music.getUri(context)
						if (uri != null) {
							try {
								if (currentMediaPlayer.isPlaying) {
									currentMediaPlayer.stop()
								}
								currentMediaPlayer.reset()
								currentMediaPlayer.setDataSource(context, uri)
								currentMediaPlayer.prepareAsync()
							} catch (e: Exception) {
								Logger3.tag(MusicMediaPlayer.TAG).error(e)
							}
						}
						currentMediaPlayer.source.value = music
					}
				}
			}
			is SongsMusicList -> {
				// Moving to the songs list stops playback and clears the source, while the history
				// and favorite lists only pause.
				currentMediaPlayer.stop()

				currentMediaPlayer.source.value = null
			}
			is HistoryMusicList -> currentMediaPlayer.pause()
			is FavoriteMusicList -> currentMediaPlayer.pause()
		}


	}

}
