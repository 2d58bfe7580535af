package com.google.gson.internal

/** The app's screen helper cache (the obfuscator moved it here); kind tells its use. */
class c_2(val kind: Int)
