// Hands on to the served Glide: com.bumptech.glide.b_2 is Glide under its obfuscated name.
package com.bumptech.glide

typealias b_2 = Glide
