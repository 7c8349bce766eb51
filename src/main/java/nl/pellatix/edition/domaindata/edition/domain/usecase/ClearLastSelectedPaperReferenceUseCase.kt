/*
 * Suspending wrapper that removes the stored last selected paper reference through the archive
 * papers repository, with no checks or return value of its own.
 */
package nl.pellatix.edition.domaindata.edition.domain.usecase

import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository
import javax.inject.Inject

public class ClearLastSelectedPaperReferenceUseCase @Inject constructor(
    private val archivePapersRepository: ArchivePapersRepository,
) {
    public suspend operator fun invoke() {
        archivePapersRepository.clearLastSelectedPaperReference()
    }
}
