/*
 * Reads a whole file into a UTF-8 string using one buffer sized to the file's length, and closes
 * the stream afterwards.
 */
package nl.pellatix.local.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlin.text.Charsets

internal object FileUtil {
    @Throws(IOException::class)
    fun readFileToString(file: File): String {
        return FileInputStream(file).use {
            val data = ByteArray(file.length().toInt())
            it.read(data)
            String(data, Charsets.UTF_8)
        }
    }
}
