/*
 * Persists one value of type T as a JSON text file through a Moshi adapter, with load, store,
 * existence check and delete.
 */
package nl.pellatix.edition.repositories

import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.JsonAdapter
import java.io.File
import java.io.IOException

class CacheToolImpl<T>(
    val cacheFile: File,
    private val adapter: JsonAdapter<T>
) : CacheTool<T> {

    override fun loadFromCache(): T {
        Tolbaaken.log { "load cache item: $cacheFile" }

        // This throws if the file is missing or unreadable, or if it holds JSON null, because the
        // !! rejects a null parse.
        return cacheFile.inputStream()
            .buffered()
            .reader()
            .use { reader ->
                val buffer = reader.readText()
                adapter.fromJson(buffer)!!
            }
    }

    override fun storeInCache(item: T) {
        try {
            val buffer = adapter.toJson(item)
            // If mkdirs fails, opening the stream throws an IOException, which the catch below
            // logs.
            cacheFile.parentFile?.mkdirs()

            Tolbaaken.log { "Create cache item: $cacheFile" }
            cacheFile.outputStream()
                .buffered()
                .writer()
                .use { writer ->
                    writer.write(buffer)
                    writer.flush()
                }
        } catch (exception: IOException) {
            Tolbaaken.log(throwable = exception) { "Error writing to cache: ${exception.message}" }
        }
    }

    override fun exists(): Boolean {
        return cacheFile.exists()
    }

    override fun deleteCache() {
        cacheFile.delete()
    }
}
