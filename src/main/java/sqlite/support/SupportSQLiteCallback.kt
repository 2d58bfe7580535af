/*
 * Declares the lifecycle hooks a database helper calls (configure, create, upgrade, downgrade,
 * open) next to abstract measuring, rectangle and view-placement methods that subclasses must also
 * supply. The fixed schema version passed to the constructor is used with oldVersion and
 * newVersion in the upgrade and downgrade hooks. A static helper deletes a database file by name.
 */
package sqlite.support

import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import database.SupportSQLiteDatabase
import databinding.ContentVideoGalleryBinding
import java.io.File
import java.io.IOException

abstract class SupportSQLiteCallback(
    /**
     * Version of the database schema.
     */
    @JvmField val version: Int
) {
    @Throws(IOException::class)
    abstract fun onCreate(db: SupportSQLiteDatabase)

    @Throws(IOException::class)
    abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

    @Throws(IOException::class)
    abstract fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

    @Throws(IOException::class)
    abstract fun onOpen(db: SupportSQLiteDatabase)

    abstract fun getMaxWidth():Int
    abstract fun getMaxHeight():Int
    abstract fun getSpacing():Int
    abstract fun getMinWidth(): Int
    abstract fun getMinHeight(): Int
    abstract fun getOrientation(): Int

    abstract fun createRect(left: Float, top: Float, right: Float, bottom: Float): RectF
    abstract fun transformRects(targetRectF: RectF, guideRectF: RectF, originalRectF: RectF)
    abstract fun layoutRects(scaledRectF: RectF, guideRectF: RectF, choose: RectF)
    abstract fun placeView(view: View?, rect: Rect, targetWidth: Float, targetHeight: Float)

    abstract fun measureWidth(mBinding: ContentVideoGalleryBinding): Float
    abstract fun measureChild(view: View?, calculatedWidth: Int, calculatedHeight: Int)

    /**
     * No-op by default, so subclasses override it only when they need setup before the other
     * hooks.
     */
    open fun onConfigure(db: SupportSQLiteDatabase) {}

    companion object {
        /**
         * Deletes the database file with the given name, unless it is in-memory or blank.
         *
         * @param databaseFile The name of the database file.
         */
        @JvmStatic
        fun deleteDatabase(databaseFile: String) {
            // An in-memory database has no file, so there is nothing to delete; the name match
            // ignores case.
            if (databaseFile.equals(":memory:", ignoreCase = true)) {
                return
            }
            // The trim strips every character at or below a space, so a name like "  " counts as
            // blank and returns without deleting.
            if (databaseFile.trim { it <= ' ' }
                    .isEmpty()) {
                return
            }
            Log.w(TAG, "deleting the database file: $databaseFile")
            try {
                // Android's deleteDatabase also removes the journal and other files that belong to
                // the database.
                SQLiteDatabase.deleteDatabase(File(databaseFile))
            } catch (error: Exception) {
                // Any failure is only logged and not rethrown, so the caller gets no signal that
                // the file may still exist.
                Log.w(TAG, "delete failed: ", error)
            }
        }

        private const val TAG = "SupportSQLite"
    }
}
