/*
 * Suspends until SectionsRepository.getSections returns and hands back its ResultOf as is, adding
 * no logic of its own.
 */
package nl.pellatix.edition.sections.domain.usecase

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.sections.domain.model.SectionItem
import nl.pellatix.edition.sections.domain.repository.SectionsRepository
import javax.inject.Inject

class GetListOfSectionsUseCase @Inject constructor(private val sectionsRepository: SectionsRepository) {

    suspend operator fun invoke(): ResultOf<List<SectionItem>> = sectionsRepository.getSections()
}
