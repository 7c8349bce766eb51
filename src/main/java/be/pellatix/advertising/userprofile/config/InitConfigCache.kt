/*
 * Loads an InitConfig for the current platform profile from a JSON asset shipped with the app or
 * from a JSON copy in the app cache directory. Both readers decode an InitConfigModel with a Json
 * that ignores unknown keys, and return null instead of throwing on IO or serialization errors.
 * putInCache writes the file that readFromCache reads, and clearCache deletes its directory. All
 * work runs on the injected IO dispatcher.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.File
import java.io.IOException

class InitConfigCache(
    private val context: Context,
    internal val platform: Platform,
    internal val json: Json = Json { ignoreUnknownKeys = true },
    internal val logger: Logger = Logger,
    private val dispatchers: Dispatchers = Dispatchers
) {

    // Reads the asset "<profileName>/default.json". A missing asset or JSON that doesn't fit
    // InitConfigModel is logged and gives null.
    suspend fun readShippedConfig(): InitConfig? = withContext(dispatchers.io) {
        return@withContext try {
            val jsonString = context.assets.open("${platform.profileName}/default.json")
                .reader(Charsets.UTF_8)
                .use { it.readText() }
            json.decodeFromString<InitConfigModel>(jsonString).initConfig
        } catch (exception: IOException) {
            logger.w(msg = "Couldn't read init config from assets", exception)
            null
        } catch (throwable: SerializationException) {
            logger.w("Serialization exception: $throwable", throwable)
            null
        }
    }

    // A missing or unreadable file gives null without logging. For profileName "abc" the path is
    // cacheDir/userprofilesdk/init_config/abc.json.
    suspend fun readFromCache(): InitConfig? = withContext(dispatchers.io) {
        return@withContext try {
            val file = File("${context.cacheDir.path}/$APP_CACHE_PATH", "${platform.profileName}$APP_CACHE_EXTENSION")
            val jsonData = if (file.canRead()) {
                file.inputStream().reader(Charsets.UTF_8).use { it.readText() }
            } else {
                null
            }
            jsonData
                ?.let { json.decodeFromString<InitConfigModel>(it).initConfig }
        } catch (exception: IOException) {
            logger.w(msg = "Couldn't read init config from cache", exception)
            null
        } catch (throwable: SerializationException) {
            logger.w("Cached config is outdated. Clearing cache...", throwable)
            // A decode failure is treated as an outdated format, so the whole init_config
            // directory is deleted, which drops the cached files of every profile, not just this
            // one.
            clearCache(context)
            null
        }
    }

    // Uses the context passed in rather than the constructor's. Errors are logged and swallowed,
    // so callers get no failure signal. A non-writable directory or file stops the method and
    // leaves any existing file untouched.
    suspend fun putInCache(
        context: Context,
        initConfigModel: InitConfigModel
    ) = withContext(dispatchers.io) {
        try {
            val parentFile = File(context.cacheDir, APP_CACHE_PATH)
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            val file = File(parentFile, "${platform.profileName}$APP_CACHE_EXTENSION")

            if (!parentFile.canWrite()) {
                logger.w("Couldn't write file init config in App cache directory")
                return@withContext
            }

            if (!file.exists()) {
                file.createNewFile()
            }

            if (!file.canWrite()) {
                logger.w("Couldn't write file init config in cache")
                return@withContext
            }

            // Opening the output stream truncates the file, so the new JSON fully replaces the old
            // content.
            file.outputStream().writer(Charsets.UTF_8).use {
                it.write(json.encodeToString(initConfigModel))
            }
        } catch (exception: IOException) {
            logger.w(msg = "Couldn't put init config in cache", exception)
        } catch (throwable: SerializationException) {
            logger.w("Serialization exception: $throwable", throwable)
        }
    }

    suspend fun clearCache(
        context: Context
    ): Result<Boolean> = withContext(dispatchers.io) {
        // The Result holds deleteRecursively's success flag, or any exception caught by
        // runCatching.
        runCatching {
            val parentFile = File(context.cacheDir, APP_CACHE_PATH)
            parentFile.deleteRecursively()
        }
    }

    companion object {
        const val APP_CACHE_PATH = "userprofilesdk/init_config/"
        const val APP_CACHE_EXTENSION = ".json"
    }
}
