package com.dorvinia.app.fennovel.ui.home

import app.databinding.AbstractPlayerBinding

// The page views under the names HomePagerFragment uses for the generated binding's fields.
val AbstractPlayerBinding.promotionVideoViewVideo get() = videoView
val AbstractPlayerBinding.homeTemplateTitleHolder get() = overlayLayout

/** HomeViewModel's update listener: a resumed editor page hands the editor back its listener. */
operator fun app.delegate.ContentInfoHolder.invoke(editor: com.dorvinia.app.fennovel.editor.EditorWrapper) {
    editor.updateListener = this
}
