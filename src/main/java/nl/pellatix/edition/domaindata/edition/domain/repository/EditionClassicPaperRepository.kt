package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState

public interface EditionClassicPaperRepository {
    /**
     * Returns a Flow without suspending, so callers collect it to receive the download states.
     */
    public fun downloadClassicPaper(newspaperId: String): Flow<ClassicPaperDownloadState>
}
