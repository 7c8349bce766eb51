package nl.pellatix.edition.domaindata.edition.domain.usecase

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper
import nl.pellatix.edition.domaindata.edition.domain.repository.DigitalPaperRepository
import javax.inject.Inject

/**
 * Thin wrapper: the id is forwarded unchanged, and the repository's Result, success or failure, is
 * returned as it is.
 */
public class GetDigitalPaperUseCase @Inject constructor(
    private val digitalPaperRepository: DigitalPaperRepository,
) {

    /**
     * Invoke to get a single issue
     *
     * @param id the issue id
     * @return a [ResultOf] containing the [DigitalPaper]
     */
    public suspend operator fun invoke(id: String): ResultOf<DigitalPaper> = digitalPaperRepository.getDigitalPaperById(id)
}
