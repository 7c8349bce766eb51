/*
 * Returns the repository's featured top list synchronously, with no mapping or error wrapping.
 */
package nl.pellatix.edition.sections.domain.usecase

import nl.pellatix.edition.sections.domain.repository.SectionsRepository
import javax.inject.Inject

class GetTopListSectionsUseCase @Inject constructor(private val sectionsRepository: SectionsRepository) {

    operator fun invoke() = sectionsRepository.getTopList()
}
