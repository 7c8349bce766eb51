package nl.pellatix.edition.domaindata.edition.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository
import javax.inject.Inject

/**
 * Use case for retrieving the user's preferred edition toggle state.
 *
 * This use case provides a Flow that emits the user's preferred edition selection
 * and updates whenever the preference changes.
 */
public class GetEditionToggleStateUseCase @Inject constructor(
    private val editionToggleStateRepository: EditionToggleStateRepository,
) {
    /**
     * Not suspending: it returns the repository's Flow directly, so callers must collect it to see
     * the current and later selections.
     */
    public operator fun invoke(): Flow<EditionToggleSelection> = editionToggleStateRepository.getPreferredSelection()
}
