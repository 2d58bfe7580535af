// Hands on to the served androidx.sqlite: the driver interface.
package sqldriver

typealias DatabaseDriver = androidx.sqlite.SQLiteDriver
