/*
 * Fetches recent archive papers with a fixed limit and returns the repository's ResultOf
 * unchanged, so callers handle success and failure themselves.
 */
package nl.pellatix.edition.domaindata.edition.domain.usecase

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository
import javax.inject.Inject

public class GetArchivePapersUseCase @Inject constructor(
    private val archivePapersRepository: ArchivePapersRepository,
) {

    public suspend operator fun invoke(): ResultOf<List<ArchivePaper>> = archivePapersRepository.getLastArchivePapers(
        limit = LAST_ARCHIVE_PAPER_NUMBER,
    )

    private companion object {
        // Fixed count passed as the limit; callers of invoke cannot change it.
        const val LAST_ARCHIVE_PAPER_NUMBER = 12
    }
}
