package nl.pellatix.edition.domaindata.edition.domain.usecase

import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository
import javax.inject.Inject

/**
 * Use case for saving the user's preferred edition toggle state.
 *
 * This use case allows the user interface to save the user's selection
 * between Digital and Classic newspaper editions.
 */
public class SetPreferredEditionToggleStateUseCase @Inject constructor(
    private val editionToggleStateRepository: EditionToggleStateRepository,
) {
    public suspend operator fun invoke(selection: EditionToggleSelection) {
        // The selection is forwarded unchanged to the same repository that
        // GetEditionToggleStateUseCase reads from.
        editionToggleStateRepository.setPreferredSelection(selection)
    }
}
