/*
 * Loads a preflight edition by id. It builds the URL, downloads the JSON with the API key on coco,
 * parses it into an EditionArchiveItem, and hands that to the tablet edition repository, which
 * turns the archive item into an Edition. The result is passed to setCurrentValue before it is
 * returned.
 */
package nl.pellatix.edition.repositories.edition

import android.net.Uri

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.moshi.JsonAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.pellatix.edition.domain.editionviewer.Edition
import nl.pellatix.edition.domain.editionviewer.EditionArchiveItem
import nl.pellatix.edition.repositories.DownloadRepository
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.repositories.TabletEditionRepository
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.util.observer.Observable
import nl.pellatix.edition.util.observer.ObservableBase

import okhttp3.ResponseBody

import kotlin.coroutines.CoroutineContext

class PreflightEditionRepositoryImp(
    private val coco: CoroutineContext = Dispatchers.IO,
    private val preflightUrl: String,
    private val downloadRepository: DownloadRepository,
    private val tabletEditionRepository: TabletEditionRepository
) : PreflightEditionRepository,
    Observable by ObservableBase() {

    /**
     * Parses preflight responses with the shared Moshi instance, so it uses the same type adapters
     * as page rendering.
     */
    private val adapter: JsonAdapter<EditionArchiveItem> =
        PageRenderingParser.moshiParserInstance().adapter(EditionArchiveItem::class.java)

    /**
     * Logs the configured URL only when a Tolbaaken logger has been set.
     */
    init {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(
                logger,
                null,
                "Creating PreflightEditionRepositoryImp with preflightUrl: $preflightUrl",
                null,
                TolbaakenLogLevel.Debug
            )
        }
    }

    override suspend fun getPreflightArchive(preflightId: String, apiKey: String): RepositoryResult<Edition> {
        // The id becomes a new path segment and is percent-encoded. For example, base path
        // "/preflight" with id "a/b" gives "/preflight/a%2Fb".
        val url = Uri.parse(preflightUrl).buildUpon().appendPath(preflightId).build().toString()
        // setCurrentValue runs after withContext returns, so it runs on the caller's context and
        // not on coco.
        return withContext(coco) { downloadPreflightEdition(url, apiKey) }.also { setCurrentValue(it) }
    }

    @Synchronized
    fun setCurrentValue(value: RepositoryResult<Edition>) {
        // Nothing is kept yet
    }

    /**
     * A JSON body of "null" makes fromJson return null, and the !! operator then throws a
     * NullPointerException inside mapResult.
     */
    private suspend fun downloadPreflightEdition(uri: String, apiKey: String): RepositoryResult<Edition> =
        downloadAuthenticatedFile(uri, apiKey)
            .mapResult { adapter.fromJson(it.string())!! }
            .mapInRepositoryScope { tabletEditionRepository.downloadArchive(it) }

    private suspend fun downloadAuthenticatedFile(url: String, apiKey: String): RepositoryResult<ResponseBody> =
        downloadRepository.downloadAuthenticatedFile(url, apiKey)
}
