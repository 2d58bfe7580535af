/*
 * Holds the size, compressed size and CRC of a stored zip entry.
 */
package com.dorvinia.genproject

import java.text.NumberFormat
import java.util.Locale

data class StoreZipEntryOption(
    val size: Long,
    val compressedSize: Long,
    val crc: Long) {

    /**
     * Sizes use US grouping, so 1234567 prints as 1,234,567; the CRC prints in hex.
     */
    override fun toString(): String {
        return "StoreZipEntryOption(size=${NumberFormat.getNumberInstance(Locale.US).format(size)}, compressedSize=${NumberFormat.getNumberInstance(Locale.US).format(compressedSize)}, crc=0x${java.lang.Long.toHexString(crc)})"
    }
}
