/*
 * Loads and stores the tracking init configuration as JSON, keyed by the platform's profile name.
 * Defaults are read from the app assets, and a copy is read from and written to the app cache
 * directory; both reads decode an InitConfigModel and return its initConfig. All file work runs on
 * the injected IO dispatcher. Read failures go to the optional listener and the logger and yield
 * null, while write failures are only logged.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.model.TrackingResponse
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Responsible for [InitConfig] caching.
 *
 * It reads a shipped config from the assets folder and reads and writes a cached config in the App cache directory.
 *
 * Stored in assets:
 * - assets/trackingsdk/<profile name>/default.json
 *
 * Stored in App cache directory:
 * - context.getCacheDir/trackingsdk/init_config/<profile name>.json
 */
class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val responseListener: TrackingResponseListener?,
    private val json: Json,
    private val logger: Logger = Logger,
    private val dispatchers: be.pellatix.tracking.base.coroutine.Dispatchers = be.pellatix.tracking.base.coroutine.Dispatchers
) {
    companion object {
        /**
         * Relative to the cache directory; the trailing slash lets readFromCache join it by string
         * concatenation, so profile prod resolves to <cacheDir>/trackingsdk/init_config/prod.json.
         */
        const val APP_CACHE_PATH = "trackingsdk/init_config/"
        const val APP_CACHE_EXTENSION = ".json"
    }

    /**
     * Returns null when the asset cannot be opened or read (IOException) or its JSON does not
     * match InitConfigModel (SerializationException); each case sends its own failure type to the
     * listener before logging.
     */
    suspend fun readShippedConfig(): InitConfig? = withContext(dispatchers.io) {
        try {
            val text = InputStreamReader(
                context.assets.open("trackingsdk/${platform.profileName}/default.json"),
                Charsets.UTF_8
            ).use { reader -> reader.readText() }
            return@withContext json.decodeFromString<InitConfigModel>(text).initConfig
        } catch (e: IOException) {
            responseListener?.onEvent(
                TrackingResponse.Failure.UnreadableInitConfig(
                    "Couldn't read init config from assets",
                    e
                )
            )
            logger.w("Couldn't read init config from assets", e)
        } catch (e: SerializationException) {
            responseListener?.onEvent(
                TrackingResponse.Failure.UnparsableInitConfig(
                    "Couldn't deserialize init config from assets",
                    e
                )
            )
            logger.w("Serialization exception: $e", e)
        }

        // Reached only after one of the catch blocks has run.
        return@withContext null
    }

    suspend fun readFromCache(): InitConfig? = withContext(dispatchers.io) {
        try {
            val file = File(
                "${context.cacheDir.path}/$APP_CACHE_PATH",
                "${platform.profileName}$APP_CACHE_EXTENSION"
            )
            // A missing or unreadable file counts as an empty cache: null is returned without
            // notifying the listener or logging.
            if (!file.canRead()) return@withContext null

            val text = InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader -> reader.readText() }
            return@withContext json.decodeFromString<InitConfigModel>(text).initConfig
        } catch (e: IOException) {
            responseListener?.onEvent(
                TrackingResponse.Failure.UnreadableInitConfig(
                    "Couldn't read init config from cache",
                    e
                )
            )
            logger.w("Couldn't read init config from cache", e)
        } catch (e: SerializationException) {
            responseListener?.onEvent(
                TrackingResponse.Failure.UnparsableInitConfig(
                    "Couldn't deserialize init config from cache",
                    e
                )
            )
            // Deletes the whole init_config directory, including files for other profiles, so the
            // undecodable file is not parsed again on the next read; the Result of clearCache is
            // ignored here.
            clearCache(context)
            logger.w("Cached config is outdated. Clearing cache...", e)
        }

        return@withContext null
    }

    /**
     * Resolves the cache directory from the context argument rather than the constructor's.
     * Failures here never reach the response listener.
     */
    suspend fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        withContext(dispatchers.io) {
            try {
                // The return value of mkdirs is not checked; a directory that could not be created
                // fails the canWrite test below.
                val directory = File(context.cacheDir, APP_CACHE_PATH).apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
                val file = File(directory, "${platform.profileName}$APP_CACHE_EXTENSION")

                if (!directory.canWrite()) {
                    return@withContext logger.w("Couldn't write file init config in App cache directory")
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                if (!file.canWrite()) {
                    return@withContext logger.w("Couldn't write file init config in cache")
                }

                // FileOutputStream opens without append, so an earlier cached config is replaced,
                // not extended.
                OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use {
                    it.write(json.encodeToString(initConfigModel))
                }
            } catch (e: IOException) {
                logger.w("Couldn't put init config in cache", e)
            } catch (e: SerializationException) {
                logger.w("Serialization exception: $e", e)
            }
        }
    }

    suspend fun clearCache(context: Context): Result<Boolean> = withContext(dispatchers.io) {
        // runCatching turns an exception thrown during deletion into a failed Result; a false
        // value means some entry could not be deleted.
        return@withContext runCatching { File(context.cacheDir, APP_CACHE_PATH).deleteRecursively() }
    }
}
