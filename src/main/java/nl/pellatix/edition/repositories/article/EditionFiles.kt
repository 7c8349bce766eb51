package nl.pellatix.edition.repositories.article

import android.content.res.AssetFileDescriptor
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.InputStream

/**
 * Debug logging of the edition file system (off). Written from their callers.
 */
const val logFileInfo = false
const val logFileStorage = false

/**
 * The file when it is there, else what open gives. Written from its callers (RemoteEditionZipAsset,
 * ZippedEditionAsset).
 */
suspend fun openAsFileDescriptorOrOpenAs(file: File, open: suspend () -> AssetFileDescriptor): AssetFileDescriptor =
    if (file.isFile) file.toAssetFileDescriptor() else open()

/**
 * Stores the stream at file (creating its folders) and opens the stored copy.
 */
fun openAsFileDescriptor(input: InputStream, file: File): AssetFileDescriptor {
    file.parentFile?.mkdirs()
    val part = File(file.parentFile, file.name + ".part")
    part.outputStream().use { input.copyTo(it) }
    part.renameTo(file)
    return file.toAssetFileDescriptor()
}

@JvmName("openStreamAsFileDescriptor")
fun InputStream.openAsFileDescriptor(file: File): AssetFileDescriptor = use { openAsFileDescriptor(it, file) }

internal fun File.toAssetFileDescriptor(): AssetFileDescriptor =
    AssetFileDescriptor(ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
