package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaper

public interface EditionClassicPaperRepository {
    /**
     * Returns a Flow without suspending, so callers collect it to receive the paper.
     */
    public fun downloadClassicPaper(newspaperId: String): Flow<ClassicPaper>
}
