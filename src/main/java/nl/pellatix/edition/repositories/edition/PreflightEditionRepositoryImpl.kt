/*
 * Downloads a preflight edition description with an API key, parses it, and then fetches the full
 * archive through the tablet edition repository. getPreflightArchive builds the URL, runs the
 * whole chain on the injected coroutine context, and then stores the outcome in currentValue. It
 * also returns that same result to the caller. Observer registration is handed to an
 * ObservableBase.
 */
package nl.pellatix.edition.repositories.edition

import android.net.Uri
import com.q42.tolbaaken.Tolbaaken
import kotlinx.coroutines.withContext
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.repositories.DownloadRepository
import nl.pellatix.edition.repositories.TabletEditionRepository
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import okhttp3.ResponseBody
import kotlin.coroutines.CoroutineContext

class PreflightEditionRepositoryImpl(
    private val coco: CoroutineContext,
    private val preflightUrl: String,
    private val downloadRepository: DownloadRepository,
    private val tabletEditionRepository: TabletEditionRepository
) : PreflightEditionRepository, Observable {

    /**
     * The setter is synchronized on this instance, so concurrent getPreflightArchive calls write
     * one at a time. The call that finishes last decides the stored value.
     */
    var currentValue: RepositoryResult<Edition>? = null
        @Synchronized set
    private val observable = ObservableBase()
    /**
     * Turns the preflight response body into an EditionArchiveItem, which downloadArchive then
     * receives.
     */
    private val adapter = PageRenderingParser.moshiParserInstance().adapter(EditionArchiveItem::class.java)

    init {
        Tolbaaken.debug("Creating PreflightEditionRepositoryImp with preflightUrl: $preflightUrl")
    }

    override suspend fun getPreflightArchive(
        preflightId: String,
        apiKey: String
    ): RepositoryResult<Edition> {
        // The preflight id becomes the last path segment of preflightUrl. appendPath encodes it,
        // so a slash inside the id is escaped and does not add a new segment.
        val uriBuilder = Uri.parse(preflightUrl).buildUpon().appendPath(preflightId)
        val url = uriBuilder.build().toString()
        val result: RepositoryResult<Edition> = withContext(coco) {
            downloadPreflightEdition(url, apiKey)
        }
        // The result is stored only after the download has finished, so currentValue never holds a
        // request that is still running.
        currentValue = result
        return result
    }

    private suspend fun downloadPreflightEdition(url: String, apiKey: String): RepositoryResult<Edition> {
        // The steps run in order: the authenticated download, then parsing of the body text, then
        // downloadArchive on the parsed item. The !! throws if the body parses to JSON null.
        return downloadAuthenticatedFile(url, apiKey)
            .mapResult { adapter.fromJson(it.string())!! }
            .mapInRepositoryScope { revisionField ->
                return@mapInRepositoryScope tabletEditionRepository.downloadArchive(revisionField)
            }
    }

    private suspend fun downloadAuthenticatedFile(url: String, apiKey: String):
            RepositoryResult<ResponseBody> {
        return downloadRepository.downloadAuthenticatedFile(url, apiKey)
    }

    override fun addObserver(o: () -> Unit) {
        this.observable.addObserver(o)
    }

    override fun removeObserver(o: () -> Unit) {
        this.observable.removeObserver(o)
    }
}
