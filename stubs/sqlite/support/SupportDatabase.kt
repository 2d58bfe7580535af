// Hands on to the served androidx.sqlite: the support database Room opens.
package sqlite.support

typealias SupportDatabase = androidx.sqlite.db.SupportSQLiteDatabase
