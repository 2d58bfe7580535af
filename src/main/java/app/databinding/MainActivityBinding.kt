/*
 * Connects the main screen's inflated views to a MainActivityOpenViewModel and keeps them in step
 * with it. The public constructor maps 26 view slots and passes most of them to the superclass.
 * Init clears their lookup tags, creates seven IndexClickListener objects that call back into
 * onIndexClick, and schedules a full pass. Observable fields and the view model set bits in
 * mDirtyFlags through onFieldChange and setViewModel. executeBindings takes and clears those bits
 * and refreshes only the views whose mask matches. Clicks flow the other way, from onIndexClick
 * into view model calls. The included bottom sheet binding is invalidated, executed and given the
 * lifecycle owner together with this one.
 */
package app.databinding

import android.app.Application
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import androidx.databinding.adapters.TextViewBindingAdapter as MusicItemBindingAdapter
import ui.click.IndexClickListener
import ui.click.ClickCallback
import lifecycle.MusicItem
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainOpenClickListener
import com.dorvinia.app.fennovel.ui.main.viewmodel.DoneState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectedTabState
import com.dorvinia.app.fennovel.widget.WidthCapLayout
import com.lanlaza.nexeditorsdk.nexApplicationConfig

class MainActivityBinding private constructor(bindings: Array<Any?>, view: View) :
  MainBinding(
    null as DataBindingComponent?, view, bindings[9] as AppCompatImageButton,
    bindings[10] as AppCompatImageButton, bindings[11] as AppCompatImageButton,
    bindings[12] as AppCompatImageButton, bindings[5] as ConstraintLayout,
    bindings[2] as AppCompatImageButton, bindings[8] as AppCompatImageButton,
    bindings[17] as VideoEditorBinding, bindings[24] as ImageView, bindings[23] as ConstraintLayout,
    bindings[25] as TextView, bindings[22] as ImageView, bindings[6] as ConstraintLayout,
    bindings[21] as ConstraintLayout, bindings[20] as View, bindings[4] as TextView,
    bindings[18] as SurfaceView, bindings[1] as ConstraintLayout, bindings[19] as ConstraintLayout
),
  ClickCallback {
  /**
   * Pending-change bits: 1 visibility, 2 titleText, 8 countText, 16 view model, 32
   * progressVisibility, and 64 for a full refresh that also attaches the click listeners. Init
   * replaces the starting -1 with 64 when it calls invalidateAll.
   */
  var mDirtyFlags = -1L

  /**
   * These views are held by this class alone; the other slots go to the superclass constructor.
   */
  val cardView : CardView
  val backButton2 : AppCompatImageButton
  val shuffleButton : AppCompatImageButton
  val aspectButton : AppCompatImageButton
  val coverImage : ImageView
  val divider2 : View
  /**
   * There is one listener per clickable view, each built in init with a fixed index and attached
   * only in the bit-64 pass of executeBindings.
   */
  val clickListener1 : IndexClickListener
  val clickListener2 : IndexClickListener
  val clickListener3 : IndexClickListener
  val clickListener4 : IndexClickListener
  val clickListener5 : IndexClickListener
  val clickListener6 : IndexClickListener
  val clickListener7 : IndexClickListener

  init {
    // mapBindings located these views through their tags, and each tag is cleared once the view is
    // held.
    this.playButton.setTag(null)
    this.backButton.setTag(null)
    this.recordButton.setTag(null)
    this.undoButton.setTag(null)
    this.toolbarLayout.setTag(null)
    this.redoButton.setTag(null)
    this.closeButton.setTag(null)
    setContainedBinding(this.includedBar)
    this.timelineLayout.setTag(null)
    (bindings[0] as WidthCapLayout).setTag(null)
    this.cardView = bindings[13] as CardView
    this.cardView.setTag(null)
    this.backButton2 = bindings[14] as AppCompatImageButton
    this.backButton2.setTag(null)
    this.shuffleButton = bindings[15] as AppCompatImageButton
    this.shuffleButton.setTag(null)
    this.aspectButton = bindings[16] as AppCompatImageButton
    this.aspectButton.setTag(null)
    this.coverImage = bindings[3] as ImageView
    this.coverImage.setTag(null)
    this.divider2 = bindings[7] as View
    this.divider2.setTag(null)
    this.timeText.setTag(null)
    this.previewContainer.setTag(null)
    setRootTag(view)
    // Each listener reports its index to onIndexClick, and the numbers must match the branches
    // there: 1 backButton through 7 shuffleButton, as wired in executeBindings.
    this.clickListener6 = IndexClickListener(this, 6)
    this.clickListener2 = IndexClickListener(this, 2)
    this.clickListener5 = IndexClickListener(this, 5)
    this.clickListener1 = IndexClickListener(this, 1)
    this.clickListener4 = IndexClickListener(this, 4)
    this.clickListener7 = IndexClickListener(this, 7)
    this.clickListener3 = IndexClickListener(this, 3)
    // Sets the full-refresh bit 64 and requests a rebind, so the first executeBindings reads every
    // field and attaches every listener.
    invalidateAll()
  }

  /**
   * mapBindings walks the view tree into a 26-slot array using sIncludes and sViewsWithIds, and
   * the private constructor takes its views from that array.
   */
  constructor(view: View) : this(
    ViewDataBinding.mapBindings(null,
      view,
      26,
      sIncludes,
      sViewsWithIds
    ), view
  )

  /**
   * Dispatches a click by the index its listener carries. With no view model set, every branch
   * does nothing, and an index outside 1 to 7 is ignored.
   */
  override fun onIndexClick(i: Int) {
    when (i) {
      1 -> {
        val viewModel: MainActivityOpenViewModel? = this.viewModel
        if (viewModel != null) {
          viewModel.selectItem(1)
          return
        }
      }
      2 -> {
        val viewModel2: MainActivityOpenViewModel? = this.viewModel
        if (viewModel2 != null) {
          viewModel2.selectItem(2)
          return
        }
      }
      3 -> {
        val viewModel3: MainActivityOpenViewModel? = this.viewModel
        if (viewModel3 != null) {
          viewModel3.selectItem(3)
          return
        }
      }
      4 -> {
        val viewModel4: MainActivityOpenViewModel? = this.viewModel
        if (viewModel4 != null) {
          viewModel4.toggleUpbeat()
          return
        }
      }
      5 -> {
        val viewModel5: MainActivityOpenViewModel? = this.viewModel
        if (viewModel5 != null) {
          val playing = viewModel5.playing
          playing.value = (playing.value != true)
          return
        }
      }
      6 -> {
        val viewModel6: MainActivityOpenViewModel? = this.viewModel
        if (viewModel6 != null) {
          viewModel6.setState(DoneState)
          viewModel6.hasMusicEnabled.value = true
          return
        }
      }
      7 -> {
        val viewModel7: MainActivityOpenViewModel? = this.viewModel
        if (viewModel7 != null) {
          // The mode is read once for the first test, and a mode other than 1, 2 or 3 matches no
          // branch and changes nothing. For example, with mode 1 the second branch sets mode 2,
          // pushes a SelectedTabState built from the item's value, and swaps aspectIcon.
          val aspectMode: Int = nexApplicationConfig.getAspectMode()
          val selectedItem = viewModel7.selectedItem
          val application: Application = viewModel7.application
          // Cycles the aspect mode 3 -> 1 -> 2 -> 3 and updates the button drawable
          if (aspectMode == 3) {
            (selectedItem.d() as MusicItem?)?.let {
              // This runs only for a non-null item; without one, the aspect mode, the state and
              // the icon all stay as they were.
              nexApplicationConfig.setAspectMode(1)
              val selectedTabState: SelectedTabState = SelectedTabState(it.value)
              viewModel7.setState(selectedTabState)
              // The new drawable reaches shuffleButton's background in the next executeBindings
              // pass that has bit 16 or 64 set.
              viewModel7.aspectIcon = I.c_2.getDrawable(application, 2131230900)
            }
          } else if (nexApplicationConfig.getAspectMode() == 1) {
            (selectedItem.d() as MusicItem?)?.let {
              nexApplicationConfig.setAspectMode(2)
              val selectedTabState2: SelectedTabState = SelectedTabState(it.value)
              viewModel7.setState(selectedTabState2)
              viewModel7.aspectIcon = I.c_2.getDrawable(application, 2131230901)
            }
          } else if (nexApplicationConfig.getAspectMode() == 2) {
            (selectedItem.d() as MusicItem?)?.let {
              nexApplicationConfig.setAspectMode(3)
              val selectedTabState3: SelectedTabState = SelectedTabState(it.value)
              viewModel7.setState(selectedTabState3)
              viewModel7.aspectIcon = I.c_2.getDrawable(application, 2131230902)
            }
          }
        }
      }
    }
  }

  /**
   * Copies and clears mDirtyFlags under the lock, so a change that arrives during the pass sets
   * bits for the next pass. Every mask includes 16 and 64. For example, a visibility change alone
   * leaves j = 1, which matches only masks 81 and 123, so only redoButton's visibility is set.
   */
  override fun executeBindings() {
    var j: Long
    synchronized(this) {
      j = this.mDirtyFlags
      this.mDirtyFlags = 0L
    }
    val viewModel7: MainActivityOpenViewModel? = this.viewModel
    var callback: MainOpenClickListener? = null
    var callback0: MainOpenClickListener? = null
    var callback2: MainOpenClickListener? = null
    var callback3: MainOpenClickListener? = null
    var drawable0: Drawable? = null
    var i0 = 0
    var i4 = 0
    var i6 = 0
    var i8 = 0
    var text0: String? = null
    if ((j and 123L) != 0L) {
      // With a null view model the listeners and the drawable stay null and ready stays false, so
      // these views lose their listeners and background and shuffleButton is shown.
      if ((j and 80L) != 0L) {
        var z2 = false
        if (viewModel7 != null) {
          drawable0 = viewModel7.aspectIcon
          callback3 = viewModel7.selectClickListener
          callback2 = viewModel7.upbeatClickListener
          callback = viewModel7.closeClickListener
          callback0 = viewModel7.syncClickListener
          z2 = viewModel7.ready
        }
        if ((j and 80L) != 0L) {
          j = j or if (z2) 256L else 128L
        }
        // When ready is true this gives 8, which is View.GONE; when false it gives 0, which is
        // View.VISIBLE. The result becomes shuffleButton's visibility.
        i4 = if (z2) 8 else 0
      }
      if ((j and 81L) != 0L) {
        val observableField2: ObservableField<Int?>? = viewModel7?.visibility
        // Registering under local id 0 routes later changes of this field to onFieldChange with i
        // = 0. safeUnbox turns a null value into 0, which is View.VISIBLE.
        updateRegistration(0, observableField2)
        i8 = safeUnbox(observableField2?.get())
      }
      if ((j and 82L) != 0L) {
        val liveData2 = viewModel7?.titleText
        updateLiveDataRegistration(1, liveData2)
        text0 = liveData2?.value as String?
      }
      if ((j and 88L) != 0L) {
        val observableField3: ObservableField<Int>? = viewModel7?.countText
        updateRegistration(3, observableField3)
        i6 = safeUnbox(observableField3?.get())
      }
      if ((j and 112L) != 0L) {
        val observableField4: ObservableField<Int?>? = viewModel7?.progressVisibility
        updateRegistration(5, observableField4)
        i0 = safeUnbox(observableField4?.get())
      }
    }
    // Bit 64 is set only by invalidateAll, and the listener objects never change, so attaching
    // them once is enough.
    if ((j and 64L) != 0L) {
      this.playButton.setOnClickListener(this.clickListener2)
      this.backButton.setOnClickListener(this.clickListener1)
      this.recordButton.setOnClickListener(this.clickListener3)
      this.undoButton.setOnClickListener(this.clickListener4)
      this.cardView.setOnClickListener(this.clickListener5)
      this.backButton2.setOnClickListener(this.clickListener6)
      this.shuffleButton.setOnClickListener(this.clickListener7)
    }
    if ((j and 88L) != 0L) {
      this.toolbarLayout.setVisibility(i6)
      this.timeText.setVisibility(i6)
    }
    if ((j and 81L) != 0L) {
      this.redoButton.setVisibility(i8)
    }
    if ((j and 80L) != 0L) {
      this.closeButton.setOnClickListener(callback2)
      this.shuffleButton.setBackground(drawable0)
      this.shuffleButton.setVisibility(i4)
      this.aspectButton.setOnClickListener(callback0)
      this.coverImage.setOnClickListener(callback)
      this.divider2.setOnClickListener(callback2)
      this.timeText.setOnClickListener(callback3)
    }
    if ((j and 112L) != 0L) {
      this.timelineLayout.setVisibility(i0)
    }
    if ((j and 82L) != 0L) {
      MusicItemBindingAdapter.setText(this.timeText, text0)
    }
    executeBindingsOn(this.includedBar)
  }

  /**
   * Work counts as pending if either this binding or the included one still has dirty bits.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true
      }
    }
    if (this.includedBar?.hasPendingBindings() == true) {
      return true
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because a full refresh already covers every narrower bit that was
      // pending.
      this.mDirtyFlags = 64L
    }
    this.includedBar?.invalidateAll()
    requestRebind()
  }

  /**
   * i is the local id used at registration: 0 visibility, 1 titleText, 3 countText, 4 view model,
   * 5 progressVisibility. The change sets bit 1 shl i, so i = 3 gives 8L. Only whole-object
   * notifications, where i2 is 0, count; any other property id returns false.
   */
  override fun onFieldChange(i: Int, any: Any?, i2: Int): Boolean {
    if (i != 0) {
      if (i != 1) {
        if (i != 2) {
          if (i != 3) {
            if (i != 4) {
              if (i != 5 || i2 != 0) {
                return false
              }
              synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 32L
              }
              return true
            } else {
              if (i2 != 0) {
                return false
              }
              synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 16L
              }
              return true
            }
          } else {
            if (i2 != 0) {
              return false
            }
            synchronized(this) {
              this.mDirtyFlags = this.mDirtyFlags or 8L
            }
            return true
          }
        } else {
          if (i2 != 0) {
            return false
          }
          synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
          }
          return true
        }
      } else {
        if (i2 != 0) {
          return false
        }
        synchronized(this) {
          this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        return true
      }
    } else {
      if (i2 != 0) {
        return false
      }
      synchronized(this) {
        this.mDirtyFlags = this.mDirtyFlags or 1L
      }
      return true
    }
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // Passes the owner on, so the included binding's LiveData observation follows the same
    // lifecycle.
    this.includedBar?.setLifecycleOwner(lifecycleOwner)
  }

  override fun setVariable(variableId: Int, any: Any?): Boolean {
    // 7 is the view model's variable id, and any other id is refused with false.
    if (7 == variableId) {
      setViewModel(any as MainActivityOpenViewModel?)
      return true
    }
    return false
  }

  override fun setViewModel(viewModel: MainActivityOpenViewModel?) {
    // Registering under id 4 lets the view model's own change notification set bit 16 through
    // onFieldChange.
    updateRegistration(4, viewModel)
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 16L
    }
    notifyPropertyChanged(7)
    super.requestRebind()
  }

  companion object {
    private val sIncludes = ViewDataBinding.IncludedLayouts(26)

    @JvmField
    val sViewsWithIds: SparseIntArray

    init {
      // Layout index 1 includes the bottom sheet layout. Its binding lands in slot 17 and is cast
      // to VideoEditorBinding in the superclass call.
      sIncludes.setIncludes(1, arrayOf("main_bottom_sheet"), intArrayOf(17), intArrayOf(2131558493))

      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(2131362476, 18)
      sViewsWithIds.put(2131362511, 19)
      sViewsWithIds.put(2131362246, 20)
      sViewsWithIds.put(2131362245, 21)
      sViewsWithIds.put(2131362125, 22)
      sViewsWithIds.put(2131362071, 23)
      sViewsWithIds.put(2131362070, 24)
      sViewsWithIds.put(2131362072, 25)
    }
  }
}
