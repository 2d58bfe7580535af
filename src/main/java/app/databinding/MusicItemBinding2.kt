/*
 * Binds one row of a music list. The position in stateType picks a MusicData from the view model's
 * currentList, and that item fills the row's image and three texts. The favorite toggle adds the
 * track as a favorite or removes it. setVariable stores the position or the view model, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits and
 * refreshes the row.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import androidx.databinding.adapters.TextViewBindingAdapter as MusicItemBindingAdapter
import ui.click.IndexClickListener
import ui.click.ClickCallback
import binding.ImageBindingAdapter as FavoriteImageBindingAdapter
import io.reactivex.schedulers.Schedulers as RxIoScheduler
import io.reactivex.android.schedulers.AndroidSchedulers as RxSchedulers
import app.fennovel.music.FavoriteMusic
import com.dorvinia.app.fennovel.ui.music.fragment.MusicUpdateTask
import com.airbnb.lottie.LottieAnimationView
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel
import com.dorvinia.app.fennovel.ui.music.room.MusicData

class MusicItemBinding2 private constructor(bindings: Array<Any?>, view: View) :
  MusicListItemBinding(
    null as DataBindingComponent?, view, bindings[7] as ImageView,
    bindings[5] as ToggleButton, bindings[1] as ImageView, bindings[8] as LottieAnimationView,
    bindings[4] as TextView, bindings[3] as TextView, bindings[2] as TextView
),
  ClickCallback {
  /**
   * Bits: 1 view model, 2 position, and 4 for a full refresh that also attaches the toggle
   * listener. Init replaces the starting -1 with 4.
   */
  var mDirtyFlags = -1L

  val clickListener: IndexClickListener

  init {
    this.favoriteToggle.setTag(null)
    this.thumbImage.setTag(null)
    (bindings.get(0) as ConstraintLayout).setTag(null)
    this.durationText.setTag(null)
    this.subtitleText.setTag(null)
    this.titleText.setTag(null)
    setRootTag(view)
    this.clickListener = IndexClickListener(this, 1)
    invalidateAll()
  }

  constructor(view: View) : this(
    ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds),
      view
  )

  /**
   * A position must be set once a view model exists, because the !! throws on null. The click acts
   * only while currentList is non-empty, firstLoad is true and the index is below the list size.
   * It then clears firstLoad, so later clicks do nothing until firstLoad is true again.
   */
  override fun onIndexClick(i: Int) {
    val selectedId: Int? = this.stateType
    val viewModel: MusicListViewModel? = this.viewModel
    if (viewModel != null) {
      val intValue: Int = selectedId!!
      if (viewModel.currentList.size > 0 && viewModel.firstLoad && viewModel.currentList.size > intValue) {
        viewModel.firstLoad = false
        val musicData: MusicData = viewModel.currentList.get(intValue)
        // A track missing from favoriteList is inserted; a track already in it is removed through
        // deleteFavorite.
        if (!viewModel.favoriteList.contains(musicData)) {
          val musicData2: MusicData = viewModel.currentList.get(intValue)
          // The insert runs on the io scheduler and its result is handled on the main thread. On
          // success it runs a MusicUpdateTask for this track; on error it only prints the stack
          // trace.
          val disposable = viewModel.repository.insertFavorite(FavoriteMusic(musicData2.id, musicData2))
            .subscribeOn(RxIoScheduler.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { MusicUpdateTask(viewModel, musicData2, 2).run() },
                { it.printStackTrace() })
          io.reactivex.internal.util.b_2().a(disposable)
          // The event is logged at once with state "done", before the insert finishes, and the
          // Artists list logs nothing.
          val sparseArray: HashMap<String, String> = HashMap()
          sparseArray.put("state", "done")
          when (viewModel.currentListName) {
            MusicListViewModel.MusicListName.History -> FennoVelEvent.MYMUSIC_HISTORY_TAB_FAVORITE.logEvent(
              sparseArray
            )
            MusicListViewModel.MusicListName.Favorite -> FennoVelEvent.MYMUSIC_FAVORITE_TAB_FAVORITE.logEvent(
              sparseArray
            )
            MusicListViewModel.MusicListName.Songs -> FennoVelEvent.MYMUSIC_SONGS_TAB_FAVORITE.logEvent(
              sparseArray
            )
            MusicListViewModel.MusicListName.Artists -> {}
            MusicListViewModel.MusicListName.ArtistSongs -> FennoVelEvent.MYMUSIC_ARTIST_TAB_FAVORITE.logEvent(
              sparseArray
            )
          }
        } else {
          viewModel.deleteFavorite(viewModel.currentList[intValue])
        }
      }
    }
  }

  /**
   * Bits 1, 2 and 4 all fall inside mask 7, so any change refreshes the image and all three texts
   * together.
   */
  override fun executeBindings() {
    var j: Long
    synchronized(this) {
      j = this.mDirtyFlags
      this.mDirtyFlags = 0L
    }
    val selectedId: Int? = this.stateType
    val viewModel: MusicListViewModel? = this.viewModel
    val l1 = 7L and j
    var musicData: MusicData? = null
    var string0: String? = null
    var string1: String? = null
    var string2: String? = null
    if (l1 != 0L) {
      // A null position unboxes to 0, which selects the first track, and the index must lie inside
      // currentList. A null view model leaves musicData null, so the image adapter and the texts
      // receive null.
      val index = safeUnbox(selectedId)
      val trackList: ArrayList<MusicData>? = viewModel?.currentList
      musicData = trackList?.get(index)
      if (musicData != null) {
        string0 = musicData.artist
        string1 = musicData.title
        string2 = musicData.album
      }
    }
    if ((j and 4L) != 0L) {
      // The listener object never changes, so it is attached only in the bit-4 pass.
      this.favoriteToggle.setOnClickListener(this.clickListener)
    }
    if (l1 != 0L) {
      FavoriteImageBindingAdapter.loadImage(this.thumbImage, musicData)
      MusicItemBindingAdapter.setText(this.durationText, string2)
      MusicItemBindingAdapter.setText(this.subtitleText, string0)
      MusicItemBindingAdapter.setText(this.titleText, string1)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 4L
    }
    requestRebind()
  }

  override fun onFieldChange(i: Int, any: Any?, i2: Int): Boolean {
    val v: Boolean
    if (i != 0) {
      v = false
    } else {
      // Only the view model is observed, under local id 0, and only its whole-object notification
      // (i2 == 0) sets bit 1.
      if (i2 != 0) {
        v = false
      } else {
        synchronized(this) {
          this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        v = true
      }
    }
    return v
  }

  override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
    val v: Boolean
    if (3 == variableId) {
      // The position is a plain value that nothing observes, so only setVariable marks it dirty.
      this.stateType = variableValue as Int?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 2L
      }
      notifyPropertyChanged(3)
      requestRebind()
      v = true
    } else if (4 == variableId) {
      // Registering under id 0 lets the view model's own change notification set bit 1 through
      // onFieldChange.
      val viewModel = variableValue as MusicListViewModel?
      updateRegistration(0, viewModel)
      this.viewModel = viewModel
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
      }
      notifyPropertyChanged(4)
      requestRebind()
      v = true
    } else {
      v = false
    }
    return v
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Each of these views is found by id and mapped to slot 6, 7 or 8; slots 7 and 8 go to the
      // superclass call.
      sViewsWithIds.put(2131361948, 6)
      sViewsWithIds.put(2131362126, 7)
      sViewsWithIds.put(2131362129, 8)
    }
  }
}
