package dci

import android.content.Context
import androidx.room.Room
import androidx.room.util.performBlocking
import app.fennovel.callbacks.ErrorHandlerFunction
import com.dorvinia.app.fennovel.network.db.DciInfoDatabase

/** The app's DCI table (Room database file "dciinfo.db"): builds the database, reads the high resolution. */
object DciStore {
    @JvmStatic
    @Synchronized
    fun database(context: Context): DciInfoDatabase =
        DciInfoDatabase.instance
            ?: Room.databaseBuilder(context.applicationContext, DciInfoDatabase::class.java, "dciinfo.db")
                .build().also { DciInfoDatabase.instance = it }

    /** The stored "dci_high_resolution" value; throws IllegalStateException when there is none. */
    @JvmStatic
    fun highResolution(context: Context): String? =
        performBlocking(database(context), true, false, ErrorHandlerFunction(0)) as String?
}
