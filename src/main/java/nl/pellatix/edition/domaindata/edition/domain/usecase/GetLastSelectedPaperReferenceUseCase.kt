/*
 * Gives a one-shot read of the stored last selected paper reference instead of an ongoing flow.
 */
package nl.pellatix.edition.domaindata.edition.domain.usecase

import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.edition.domaindata.edition.domain.model.PaperReference
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository
import javax.inject.Inject

public class GetLastSelectedPaperReferenceUseCase @Inject constructor(
    private val archivePapersRepository: ArchivePapersRepository,
) {
    /**
     * firstOrNull stops collecting after the first emission and yields null if the flow completes
     * empty or emits null.
     */
    public suspend operator fun invoke(): PaperReference? = archivePapersRepository.getLastSelectedPaperReference().firstOrNull()
}
