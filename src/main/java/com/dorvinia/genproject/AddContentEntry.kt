/*
 * Copies one file or content URI into a zip stream under contents/. The entry is stored
 * uncompressed when a checksum pass succeeds and deflated otherwise.
 */
package com.dorvinia.genproject

import android.content.Context
import android.net.Uri
import com.dorvinia.genproject.KMProjectManager.computeChecksum
import com.dorvinia.genproject.KMProjectManager.copyBuffer
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import logging.Logger3 as Logger

internal fun addContentEntry(path: String, context: Context, name: String, zosOutput: ZipOutputStream): Boolean {
    // A leading slash marks a file path; anything else is parsed as a URI string.
    val contentUri = if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path)
    // Returns true on success and on FileNotFoundException; any other IOException returns false.
    return try {
        // The source is opened twice. This first pass only computes the stored-entry values, and
        // any failure here yields null, which means deflate.
        val option = context.contentResolver.openInputStream(contentUri)?.use {
            try {
                computeChecksum(it, copyBuffer.size)
            } catch (ioe: Exception) {
                null
            }
        }
        if (option != null) {
            Logger.log("add content to zip entry: $name with $option")
        }
        // If the resolver returns null, no entry is written, yet the function still returns true.
        context.contentResolver.openInputStream(contentUri)?.use { ins ->
            val outEntry = ZipEntry("contents/$name")
            // a stored entry needs its sizes and CRC before writing; otherwise deflate
            if (option != null) {
                outEntry.method = ZipEntry.STORED
                outEntry.size = option.size
                outEntry.compressedSize = option.compressedSize
                outEntry.crc = option.crc
            } else {
                outEntry.method = ZipEntry.DEFLATED
            }
            zosOutput.putNextEntry(outEntry)
            while (true) {
                val count = ins.read(copyBuffer)
                if (count <= 0) break
                zosOutput.write(copyBuffer, 0, count)
            }
            zosOutput.closeEntry()
        }
        true
    } catch (ioe: IOException) {
        ioe is FileNotFoundException
    }
}
