/*
 * Converts push section DTOs into the domain PushSections and keeps list order. A null section
 * title becomes an empty string, and a null checked flag becomes false.
 */
package nl.pellatix.edition.push.data

import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.domain.model.Category
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.domain.model.Section

class PushSectionsDtoMapper {

    operator fun invoke(sectionsDto: List<PushSection>): PushSections {
        val sections = sectionsDto.map { sectionDto ->

            val sectionTitle = sectionDto.title.orEmpty()

            // Arguments are positional, so reordering Category's parameters would silently swap
            // values; isHighlighted and needSyncWithServer are not carried over.
            val categories = sectionDto.categories.map { category ->
                Category(
                    category.id,
                    category.title,
                    category.summary,
                    category.checked ?: false,
                    category.enabledDuringOnBoarding
                )
            }
            Section(sectionTitle, categories)
        }

        return PushSections(sections)
    }
}
