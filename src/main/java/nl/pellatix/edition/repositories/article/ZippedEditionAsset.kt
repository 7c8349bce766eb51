/*
 * Resolves one edition asset to an AssetFileDescriptor by handing openAsFileDescriptorOrOpenAs a
 * cache path under cacheRoot and a fallback opener. The fallback reads the asset from the local
 * edition zip when zipFile is an existing regular file. Otherwise it downloads the asset from
 * remoteAssetUrl and opens that stream against the same cache path.
 */
package nl.pellatix.edition.repositories.article

import android.content.res.AssetFileDescriptor
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.io.File
import nl.pellatix.edition.repositories.DownloadArticleRepository

internal data class ZippedEditionAsset(
    val zipFile: File,
    private val cacheRoot: File,
    private val assetName: String,
    private val remoteAssetUrl: String,
    private val api: DownloadArticleRepository
) : EditionAsset {

    override suspend fun toAssetFileDescriptor(): AssetFileDescriptor {
        val cachePath = File(cacheRoot, assetName)
        if (logFileInfo) Tolbaaken.logger?.let { Tolbaaken.log(it, null, "ZippedEditionFile zipFile: $zipFile cachePath: $cachePath", null, TolbaakenLogLevel.Debug) }
        // The zip check sits inside the lambda, so it reflects the file system when the fallback
        // runs, not when this asset was built.
        return openAsFileDescriptorOrOpenAs(cachePath) { if (zipFile.exists() && zipFile.isFile) openZipped() else openUnzipped() }
    }

    fun openZipped(): AssetFileDescriptor {
        val zip = EditionZipFile(zipFile)
        return zip.getAssetFileDescriptorForAsset(assetName)
    }

    suspend fun openUnzipped(): AssetFileDescriptor {
        try {
            val cachePath = File(cacheRoot, assetName)
            val ansInputStream = api.downloadArticleFileRaw(remoteAssetUrl, false).byteStream()
            val ansByteStream = ansInputStream.buffered()
            return openAsFileDescriptor(ansByteStream, cachePath)
        } catch (e: Exception) {
            // Download failures are only logged and then rethrown unchanged, so callers receive
            // the original exception.
            if (logFileInfo) Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Error downloading ${this}, ${e.message}", null, TolbaakenLogLevel.Debug) }
            throw e
        }
    }
}
