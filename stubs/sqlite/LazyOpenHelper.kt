// Stand-in for the fields of androidx.sqlite's FrameworkSQLiteOpenHelper that its lazy delegate
// reads (private in the served library): only the members DispatchThunk kind 2 uses.
package sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class LazyOpenHelper(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
    val writeAheadLoggingEnabled: Boolean,
)
