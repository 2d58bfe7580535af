package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

// The names the editor screens and their listeners give the views of layout `main`.

/** The my-music option bar (tempo and upbeat buttons) that slides in from the side. */
val MainBinding.mymusicOptionLayout: ConstraintLayout get() = timelineLayout

/** The bar above the bottom panel that follows the panel's drag. */
val MainBinding.toolbarHolder: ConstraintLayout get() = timelineLayout

/** The buttons shown and hidden with the bottom tools. */
val MainBinding.buttonLayout: ConstraintLayout get() = panelLayout

/** The cover of the chosen my-music song. */
val MainBinding.musicImage: ImageView get() = (this as MainActivityBinding).coverImage

/** The whole bottom sheet. */
val VideoEditorBinding.panel: View get() = topPanel

/** The drag handle on top of the bottom sheet. */
val VideoEditorBinding.handle: View get() = controls

/** The tools part of the bottom sheet. */
@Suppress("PropertyName")
val VideoEditorBinding.BottomToolsHolder: View get() = bottomPanel
