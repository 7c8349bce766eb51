/*
 * Loads an init configuration either from a JSON asset bundled per platform profile or from a JSON
 * file in the app cache directory, and can write and clear that cached file. Both readers decode
 * an InitConfigModel and return its initConfig. They turn IO and serialization failures into a
 * warning and null. All file work runs on the io dispatcher. The cache reader and writer share one
 * directory and a file name built from platform.profileName, and a cached file that fails to
 * decode wipes the whole cache directory.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import be.pellatix.advertising.banner.base.warn
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json,
    private val dispatchers: Dispatchers = Dispatchers,
) {

    /**
     * The asset path is the profile name folder plus default.json, so a profile "x" reads
     * "x/default.json".
     */
    suspend fun readShippedConfig(): InitConfig? = withContext(dispatchers.io) {
        try {
            context
                .assets
                .open("${platform.profileName}/default.json")
                .reader(Charsets.UTF_8)
                .use { reader -> json.decodeFromString(InitConfigModel.serializer(), reader.readText()).initConfig }
        } catch (e: IOException) {
            warn("Couldn't read init config from assets", e)
            null
        } catch (e: SerializationException) {
            warn("Serialization exception: $e", e)
            null
        }
    }

    suspend fun readFromCache(): InitConfig? = withContext(dispatchers.io) {
        try {
            val file = File(context.cacheDir.path + "/" + ADVERTISING_SDK_CACHE_FILE_PATH, "${platform.profileName}.json")
            // A missing or unreadable cache file returns null without a warning.
            if (!file.canRead()) return@withContext null
            FileInputStream(file)
                .reader(Charsets.UTF_8)
                .use { reader -> json.decodeFromString(InitConfigModel.serializer(), reader.readText()).initConfig }
        } catch (e: IOException) {
            warn("Couldn't read init config from cache", e)
            null
        } catch (e: SerializationException) {
            warn("Cached config is outdated. Clearing cache...", e)
            // This deletes the whole init_config directory, including files for other profile
            // names.
            clearCache(context)
            null
        }
    }

    /**
     * The cache directory comes from the context argument, not the constructor's context, and
     * failures are logged rather than thrown.
     */
    suspend fun putInCache(context: Context, model: InitConfigModel): Unit = withContext(dispatchers.io) {
        try {
            val baseDirectory = File(context.cacheDir, ADVERTISING_SDK_CACHE_FILE_PATH)
            if (!baseDirectory.exists()) baseDirectory.mkdirs()
            val file = File(baseDirectory, "${platform.profileName}.json")
            if (!baseDirectory.canWrite()) {
                warn("Couldn't write file init config in App cache directory")
                return@withContext
            }
            if (!file.exists()) file.createNewFile()
            if (file.canWrite()) {
                // FileOutputStream truncates an existing file, so the new JSON fully replaces the
                // old content.
                FileOutputStream(file)
                    .writer(Charsets.UTF_8)
                    .use {
                        it.write(json.encodeToString(model))
                    }
            } else {
                warn("Couldn't write file init config in cache")
            }
        } catch (e: IOException) {
            warn("Couldn't put init config in cache", e)
        } catch (e: SerializationException) {
            warn("Serialization exception: $e", e)
        }
    }

    suspend fun clearCache(context: Context) = withContext(dispatchers.io) {
        // Any exception from the deletion is captured in the returned Result instead of being
        // thrown.
        runCatching {
            File(context.cacheDir, ADVERTISING_SDK_CACHE_FILE_PATH).deleteRecursively()
        }
    }

    companion object {
        /**
         * The trailing slash yields a double slash when readFromCache joins it with "/", which
         * java.io.File normalizes away.
         */
        const val ADVERTISING_SDK_CACHE_FILE_PATH = "advertisingsdk/init_config/"
    }
}
