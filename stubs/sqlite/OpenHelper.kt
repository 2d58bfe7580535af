// Hands on to the served androidx.sqlite: the open helper.
package sqlite

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
