/*
 * Turns an untyped map tree into an Android Bundle, recursing through nested maps and lists of
 * maps, and loads article text for the article screens. Both article paths end in
 * RetrievedArticle.fromArticleString on the complete text. They run that work on the IO dispatcher
 * inside RepositoryResult.runInRepositoryScope and differ only in where the text comes from.
 */
package nl.pellatix.edition.repositories.article

import android.content.Context
import android.os.Bundle

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import nl.pellatix.edition.repositories.RepositoryResult

/**
 * Maps every entry of a map to a typed value in a [Bundle]; lists of maps and nested maps become nested bundles.
 */

private fun listToBundle(
    list: List<*>
): Array<Bundle> {
    // Every element maps to a non-null Bundle, so the array keeps the list's length and positions.
    // A non-map entry, null included, becomes an empty Bundle: for example [map, "x"] gives
    // [bundle, Bundle()].
    return list.mapNotNull {
        when (it) {
            is Map<*, *> -> it.toBundle()
            else -> Bundle()
        }
    }.toTypedArray()
}

/**
 * Only Int, String, Boolean, Double, Float, lists and nested maps are stored. Any other value,
 * such as a Long or null, is skipped without a log.
 */
internal fun Map<*, *>.toBundle(): Bundle {
    val bundle = Bundle()

    fun checkAndPut(key: String, value: Any?) =
        when (value) {
            is Int -> bundle.putInt(key, value)
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is List<*> -> {
                // The first element alone decides the array type, and the whole list is then cast
                // to it.
                if (value.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    when (val firstEntry: Any? = value[0]) {
                        is String -> bundle.putStringArray(key, (value as List<String?>).toTypedArray())
                        is Int -> bundle.putIntArray(key, (value as List<Int>).toIntArray())
                        is Map<*, *> -> bundle.putParcelableArray(key, listToBundle(value))
                        // A list starting with null is dropped from the bundle; only a warning is
                        // logged.
                        null -> {
                            Tolbaaken.log(
                                    "Unknown type! for key $key " +
                                            "value list with null value as member: ${value::class.java.simpleName}<unknown> ",
                                    logLevel = TolbaakenLogLevel.Warn
                            )
                        }
                        else -> {
                            // A list of any other element type, such as Double, is also dropped
                            // with a warning.
                            Tolbaaken.log(
                                    "Unknown type! for key $key " +
                                            "value list: ${value::class.java.simpleName}<${firstEntry::class.java.simpleName}> ",
                                    logLevel = TolbaakenLogLevel.Warn
                            )
                        }
                    }
                } else {
                    // An empty list has no element to type it, so it is dropped, except under
                    // "requiredConsent". That key is stored as an empty int array, so it is
                    // present in the bundle.
                    if (key.contentEquals("requiredConsent")) {
                        bundle.putIntArray(key, listOf<Int>().toIntArray())
                    } else {
                        Tolbaaken.log(
                                "Unknown type! for key $key, value empty list: ${value::class.java.simpleName}",
                                logLevel = TolbaakenLogLevel.Warn
                        )
                    }
                }
            }
            is Map<*, *> -> bundle.putParcelable(key, value.toBundle())
            else -> { /* Nothing */
            }
        }
    // Values are looked up by the original key and stored under its string form
    this.keys.forEach {
        // A null key becomes "null". Keys with the same string form, such as 1 and "1", collide,
        // and the later one in iteration order wins.
        val key = "$it"
        checkAndPut(key, this[it])
    }
    return bundle
}

/**
 * The article of the older article screens (written from its caller, viewmodel/ArticleDetailViewModel): an edition
 * article is read from the tablet edition's files, a live article fetched by its url.
 */
class ArticleDetailRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val tabletEditionContentRepository: TabletEditionContentRepository,
) {
    /**
     * Obtained from the interface's companion holder, whose factory builds the basic-auth HTTP
     * implementation from this context.
     */
    private val liveArticleRepository = LiveArticleRepository.getInstance(context)

    suspend fun fetchEditionArticle(articleUrl: String, storagePathPrefix: String, localFile: String?): RepositoryResult<RetrievedArticle> =
        RepositoryResult.runInRepositoryScope(Dispatchers.IO) {
            val asset = tabletEditionContentRepository.getArticleAsset(articleUrl, storagePathPrefix, localFile)
            // The whole asset is read into one string before parsing; use closes the reader even
            // when reading throws.
            RetrievedArticle.fromArticleString(asset.toAssetFileDescriptor().createInputStream().bufferedReader().use { it.readText() })
        }

    /**
     * Parsing runs in its own repository scope on IO because body.string() reads the entire
     * response body.
     */
    suspend fun fetchLiveArticle(articleUrl: String): RepositoryResult<RetrievedArticle> =
        liveArticleRepository.fetchArticle(articleUrl).mapInRepositoryScope { body ->
            RepositoryResult.runInRepositoryScope(Dispatchers.IO) { RetrievedArticle.fromArticleString(body.string()) }
        }
}
