/*
 * Reads a whole file into a String through one byte array sized to the file's length.
 */
package nl.pellatix.pdfviewer.lib.data.util

import java.io.File
import java.io.FileInputStream

class FileUtil {
  companion object {
    fun readFileToString(file: File): String {
      val text = ByteArray(file.length().toInt())
      FileInputStream(file).use { it.read(text) }
      return String(text)
    }
  }
}
