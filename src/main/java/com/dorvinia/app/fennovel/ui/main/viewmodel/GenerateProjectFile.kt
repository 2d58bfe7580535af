package com.dorvinia.app.fennovel.ui.main.viewmodel

import android.net.Uri
import androidx.core.content.FileProvider
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.genproject.KMProjectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the editor's project as a .km file (on the caller's IO dispatcher) and hands its
 * FileProvider uri to the callback on the main thread, or null when the file could not be made.
 * The project is the one the editor holds for the selected template (item).
 */
suspend fun GenerateProjectFile(
    item: Any?,
    callback: (Uri?) -> Any?,
    viewModel: MainActivityOpenViewModel,
    buffer: ByteArray?
) {
    val context = viewModel.application
    val shareInfo = EditorWrapper.cache.y(context).beatMeta
    shareInfo.data = buffer
    val uri = if (KMProjectManager.genProjectFile(shareInfo))
        FileProvider.getUriForFile(context, context.packageName, shareInfo.projectKine) else null
    withContext(Dispatchers.Main) { callback(uri) }
}
