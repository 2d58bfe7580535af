// Hands on to the served androidx.sqlite: OpenHelperConfiguration is SupportSQLiteOpenHelper.Configuration and
// OpenHelperFactory its Factory (createFactory = create).
package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias OpenHelperConfiguration = SupportSQLiteOpenHelper.Configuration

interface OpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    fun createFactory(configuration: OpenHelperConfiguration): OpenHelper

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = createFactory(configuration)
}
