package layout

import androidx.coordinatorlayout.widget.CoordinatorLayout

/** A CoordinatorLayout child's layout params (with its behavior). */
typealias ChildLayoutParams = CoordinatorLayout.LayoutParams
