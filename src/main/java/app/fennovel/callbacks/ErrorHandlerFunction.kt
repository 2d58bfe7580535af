/*
 * Packs numbered single-argument helpers into one function object chosen by kind. Some kinds run
 * SQL statements on a database handle and close them in finally, and many only log or print a
 * Throwable and return Unit. Kind 13 maps a MediaStore audio cursor row to MusicData, and the rest
 * step through Context wrappers, View parents and navigation destinations or graphs.
 * ActionFunction uses kinds 4 and 23, and with kind 23 and generateSequence it walks a
 * destination's parents until one is null.
 */
package app.fennovel.callbacks

import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.t_2
import androidx.navigation.R
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import java.lang.ref.WeakReference
import logging.Logger3
import E0.*
import p0.n_2
import androidx.navigation.NavDestination as u_2
import androidx.navigation.NavGraph as v_2
import androidx.navigation.NavController as x_2

class ErrorHandlerFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            // Reads the value saved under the fixed name "dci_high_resolution". When there is no
            // row it throws IllegalStateException; otherwise it returns the text of column 0.
            val _stmt: E0.c_2 = (it as E0.a_2).o0("SELECT value FROM dciinfo WHERE name = ?")
            try {
                _stmt.w(1, "dci_high_resolution")
                if (!_stmt.k0()) {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
                }
                _stmt.K(0)
            } finally {
                _stmt.close()
            }
        }

        // printStackTrace returns Unit, so this kind and kind 4 also yield Unit.
        1 -> (it as Throwable).printStackTrace()
        2 -> {
            Logger3.warn("failed to delete all search keywords")
            Unit
        }

        3 -> {
            Logger3.exception(it as Throwable)
            Unit
        }

        4 -> (it as Throwable).printStackTrace()
        5 -> {
            Logger3.error("failed to update BeatInformation -> ${it as Throwable?}")
            Unit
        }

        6 -> {
            // Deletes every row in search_keyword and returns Unit.
            val _stmt: E0.c_2 = (it as E0.a_2).o0("DELETE FROM search_keyword")
            try {
                _stmt.k0()
            } finally {
                _stmt.close()
            }
            Unit
        }

        7 -> (it as E0.c_2).k0()
        8 -> {
            val statement = it as E0.c_2
            // Collects column 0 of each row as an Int while k0 returns true; repeated values
            // collapse because the result is a Set.
            buildSet {
                while (statement.k0()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }

        9 -> {
            Logger3.debug("error: ${(it as Throwable).message}")
            Unit
        }

        10 -> {
            Logger3.debug("error: ${(it as Throwable).message}")
            Unit
        }

        11 -> {
            Logger3.error("failed to update history -> ${it as Throwable?}")
            Unit
        }

        12 -> {
            Logger3.exception(it as Throwable)
            Unit
        }

        13 -> {
            val cursor = it as Cursor
            // getColumnIndex returns -1 for a missing column; the reads below use these indexes as
            // they are.
            val artist = cursor.getColumnIndex("artist")
            val title = cursor.getColumnIndex("title")
            val id = cursor.getColumnIndex("_id")
            val album = cursor.getColumnIndex("album")
            val data = cursor.getColumnIndex("_data")
            val albumId = cursor.getColumnIndex("album_id")
            val duration = cursor.getColumnIndex("duration")
            ContentUris.withAppendedId(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                cursor.getLong(id)
            )
            // The album art URI is built by appending album_id as the last path segment, so album
            // 7 ends in "/7".
            MusicData(
                cursor.getString(artist),
                cursor.getString(title),
                cursor.getLong(id),
                cursor.getString(album),
                cursor.getLong(duration),
                cursor.getString(data),
                ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"),
                    cursor.getLong(albumId)
                ).toString()
            )
        }

        // The branch is empty, so this kind returns Unit.
        14 -> {
        }

        15 -> {
            Logger3.error("Failed to delete favorite music")
            Unit
        }

        16 -> {
            Logger3.error("Failed to get history music to delete")
            Unit
        }

        17 -> {
            Logger3.error("Failed to delete history music")
            Unit
        }

        18 -> {
            Logger3.error("Failed to get favorite music to delete")
            Unit
        }

        // Returns true only for a null argument.
        19 -> it == null
        // Unwraps one ContextWrapper layer; a Context that is not a wrapper gives null.
        20 -> (it as Context).let { context ->
            if (context is ContextWrapper) context.baseContext else null
        }

        21 -> (it as Context).let { context ->
            if (context is ContextWrapper) context.baseContext else null
        }

        22 -> n_2()
        23 -> (it as u_2).parent
        // For a graph, returns the node with its start destination id; any other destination gives
        // null.
        24 -> (it as u_2).let { destination ->
            if (destination is v_2) destination.findNode(
                destination.startDestinationId
            ) else null
        }

        // Returns the parent only if it is a View, so a ViewParent that is not a View gives null.
        25 -> (it as View).parent as? View

        // The controller tag may be stored directly or inside a WeakReference; a cleared
        // reference, or a tag of another type, gives null.
        26 -> (it as View).getTag(R.id.nav_controller_view_tag).let { tag ->
            if (tag is WeakReference<*>) tag.get() as x_2? else tag as? x_2
        }

        27 -> r0.f_2.a_2()
        28 -> s0.b_2(t_2.b(it as m0.c_2))
        else -> (it as u_2).parent?.takeIf { parent ->
            parent.startDestinationId == (it as u_2).id
        }
    }
}
