// Hands on to the served AppCompat: appcompat.CompatActivity is AppCompatActivity.
package appcompat

typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
