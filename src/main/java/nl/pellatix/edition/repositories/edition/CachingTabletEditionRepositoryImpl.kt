/*
 * Loads tablet editions into local storage. The loader it returns skips the download when the
 * content repository reports the edition as local and no download is forced. Otherwise it
 * downloads the edition and stores its content before handing it back.
 */
package nl.pellatix.edition.repositories.edition

import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.repositories.TabletEditionRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository

/**
 * The tablet editions kept on the device: an edition is downloaded ([TabletEditionRepository]) and made locally
 * available ([TabletEditionContentRepository]) once.
 */
class CachingTabletEditionRepositoryImpl(
    private val editionRepository: TabletEditionRepository,
    private val contentRepository: TabletEditionContentRepository,
) : CachingTabletEditionRepository {

    /**
     * Returns a suspend lambda instead of running it, so nothing is checked or downloaded until
     * the caller invokes it.
     */
    override fun createEditionLoader(item: EditionArchiveItem, forceDownload: Boolean): suspend () -> RepositoryResult<Edition?> = {
        if (!forceDownload && contentRepository.isLocallyAvailable(item)) {
            // Success carrying null means the edition was already local and nothing was
            // downloaded.
            RepositoryResult.ofSuccess(null)
        } else {
            // The mapping stores the downloaded edition locally and then returns the same edition
            // as the result.
            editionRepository.downloadArchive(item).mapResultSuspend { contentRepository.makeLocallyAvailable(item, it); it }
        }
    }
}
