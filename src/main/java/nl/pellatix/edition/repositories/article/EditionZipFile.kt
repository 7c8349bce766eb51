package nl.pellatix.edition.repositories.article

import android.content.res.AssetFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipFile

/**
 * A downloaded edition zip: an asset is unpacked beside it (once) and opened from there. Written
 * from its caller (ZippedEditionAsset).
 */
class EditionZipFile(private val zipFile: File) {

    fun getAssetFileDescriptorForAsset(assetName: String): AssetFileDescriptor {
        val unpacked = File(zipFile.parentFile, "${zipFile.nameWithoutExtension}/$assetName")
        if (!unpacked.isFile) {
            ZipFile(zipFile).use { zip ->
                val entry = zip.getEntry(assetName) ?: throw FileNotFoundException("$assetName not in $zipFile")
                zip.getInputStream(entry).use { openAsFileDescriptor(it, unpacked) }.close()
            }
        }
        return unpacked.toAssetFileDescriptor()
    }
}
