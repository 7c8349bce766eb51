/*
 * Passes a newspaper id straight to the classic paper repository and hands back its flow of
 * download states unchanged, adding no filtering, mapping or error handling of its own.
 */
package nl.pellatix.edition.domaindata.edition.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository
import javax.inject.Inject

public class ClassicPaperDownloadUseCase @Inject constructor(
    private val repository: EditionClassicPaperRepository,
) {
    public operator fun invoke(newspaperId: String): Flow<ClassicPaperDownloadState> =
        repository.downloadClassicPaper(newspaperId)
}
