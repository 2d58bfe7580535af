/*
 * Holds the context, file name, callback and two flags used to open a database; every value is
 * fixed at construction.
 */
package sqlite.support

import android.content.Context

class DatabaseConfiguration(
    @JvmField val context: Context, @JvmField val name: String?,
    callback: SupportSQLiteCallback,
    useNoBackup: Boolean,
    allowDataLoss: Boolean
) {
    /**
     * Callback to manage the database.
     */
    @JvmField
    val callback: SupportSQLiteCallback

    @JvmField
    val useNoBackupDirectory: Boolean

    @JvmField
    val allowDataLossOnRecovery: Boolean

    /**
     * The constructor's useNoBackup and allowDataLoss parameters are stored under longer field
     * names.
     */
    init {
        this.callback = callback
        useNoBackupDirectory = useNoBackup
        allowDataLossOnRecovery = allowDataLoss
    }
}
