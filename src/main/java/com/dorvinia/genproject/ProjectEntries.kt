package com.dorvinia.genproject

import com.lanlaza.dorvinia.wire.KMProto

/**
 * The project entry names its media as "@kmproject:contents/<uuid>.<ext>": the packed files sit
 * under contents/ of the .km zip, in the same form as the "@kmasset:" references to bundled music.
 */
internal const val PARENT_PATH = "@kmproject"
internal const val DEFAULT_PREFIX_ZIP_PATH = "contents/"

internal fun String.buildPathForZipEntry(): StringBuilder = StringBuilder(this).append(':')

/** An empty effect-options map, as a plain transition carries. */
internal fun strHashMapOf(): KMProto.KMProject.StringHashMap = KMProto.KMProject.StringHashMap.Builder().build()
