/*
 * Stores a paper id and type as the last selected paper reference, always wrapping them in
 * PaperReference.Available, so this path never records any other kind of reference.
 */
package nl.pellatix.edition.domaindata.edition.domain.usecase

import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType
import nl.pellatix.edition.domaindata.edition.domain.model.PaperReference
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository
import javax.inject.Inject

public class SetLastOpenedArchivePaperUseCase @Inject constructor(
    private val archivePapersRepository: ArchivePapersRepository,
) {

    public suspend operator fun invoke(paperId: String, type: PaperType) {
        archivePapersRepository.setLastSelectedPaperReference(
            PaperReference.Available(
                paperId,
                type,
            ),
        )
    }
}
