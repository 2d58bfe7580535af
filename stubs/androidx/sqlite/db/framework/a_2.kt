// Hands on to the served androidx.sqlite framework: a_2 is FrameworkSQLiteOpenHelper's private
// OpenHelper; the public factory builds the same helper (the db-ref holder is its own).
package androidx.sqlite.db.framework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

fun a_2(
    context: Context,
    name: String?,
    @Suppress("UNUSED_PARAMETER") dbRef: Any?,
    callback: SupportSQLiteOpenHelper.Callback,
    allowDataLossOnRecovery: Boolean,
): SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
        .allowDataLossOnRecovery(allowDataLossOnRecovery).build()
)
