/*
 * Shows the key at a given position in a SettingViewModel's links map as a row label. setVariable
 * stores the position or the view model and sets a dirty bit, and executeBindings clears the bits
 * and rewrites the label.
 */
package app.databinding

import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import androidx.databinding.adapters.TextViewBindingAdapter as MusicItemBindingAdapter
import app.setting.SettingViewModel

class StringListBinding(bindingComponent: DataBindingComponent?, view: View, textView: TextView) :
  androidx.databinding.o_2(bindingComponent, view, 1) {
  var viewModel: SettingViewModel? = null

  var position: Int? = null

  /**
   * Bits: 1 view model, 2 position, 4 full refresh. Because it starts at 0, nothing binds until
   * setVariable or invalidateAll runs.
   */
  var mDirtyFlags = 0L

  val label: TextView = textView

  override fun executeBindings() {
    var j: Long
    synchronized(this) {
      j = this.mDirtyFlags
      this.mDirtyFlags = 0L
    }
    val position: Int? = this.position
    val viewModel: SettingViewModel? = this.viewModel
    val l1 = j and 7L
    var string0: String? = null
    if (l1 != 0L) {
      // A null position unboxes to 0, which selects the first key.
      val index = safeUnbox(position)
      if (viewModel != null) {
        // Falls back to an empty label when the position is past the last key
        string0 = ""
        // Walks the keys in the map's iteration order, so position 2 yields the third key. With a
        // null view model the label gets null instead.
        var i2 = 0
        val links = viewModel.links
        for (obj in links.keys) {
          if (i2 == index) {
            string0 = obj
            break
          }
          i2++
        }
      }
    }
    if (l1 != 0L) {
      MusicItemBindingAdapter.setText(this.label, string0)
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
      this.position = variableValue as Int?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 2L
      }
      notifyPropertyChanged(3)
      requestRebind()
      v = true
    } else if (4 == variableId) {
      // Registering under id 0 lets the view model's change notification set bit 1 through
      // onFieldChange.
      val viewModel = variableValue as SettingViewModel?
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
    const val NONE = 0
  }
}
