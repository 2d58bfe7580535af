// Hands on to the served androidx.sqlite: a driver connection.
package sqldriver

typealias DatabaseConnection = androidx.sqlite.SQLiteConnection
