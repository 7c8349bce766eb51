// Stand-in for the Zippity unzip helper (be.sigmadelta.zippitylib; no known published coordinates).
// Unpacks every entry of a zip into a target directory with java.util.zip; entries that would land
// outside the target are refused.
package be.sigmadelta.zippitylib

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

object Zippity {
    fun unzip(zipFile: ZipFile, targetDirectory: File) {
        zipFile.use { zip ->
            val root = targetDirectory.canonicalFile
            for (entry in zip.entries()) {
                val target = File(root, entry.name).canonicalFile
                if (!target.path.startsWith(root.path + File.separator) && target != root) {
                    throw IOException("Zip entry outside the target directory: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
            }
        }
    }
}
