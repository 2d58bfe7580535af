// Hands on to the served androidx.sqlite: the driver connection Room's generated readers prepare statements on.
package sqlite

typealias SqlConnection = androidx.sqlite.SQLiteConnection
