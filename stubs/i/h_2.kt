// Hands on to the served library: i.h_2 is AppCompatActivity under its obfuscated name.
package i

import androidx.appcompat.app.AppCompatActivity

open class h_2 : AppCompatActivity()
