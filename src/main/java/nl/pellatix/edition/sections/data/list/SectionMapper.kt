/*
 * Converts serialized sections into domain SectionItem values, recursing through each tree so the
 * output keeps the input's nesting and order.
 */
package nl.pellatix.edition.sections.data.list

import javax.inject.Inject

import nl.pellatix.edition.overview.data.toModel
import nl.pellatix.edition.sections.domain.model.SectionItem

internal class SectionMapper @Inject constructor() {

    /**
     * Picks the overload per element from the sealed type, so the when needs no else branch; an
     * empty list maps to an empty list.
     */
    fun map(sections: List<SectionDto>): List<SectionItem> {
        return sections.map { section ->
            when (section) {
                is SectionDto.Destination -> toModel(section)
                is SectionDto.Feed -> toModel(section)
            }
        }
    }

    /**
     * Destination becomes Overview; the tap action goes through the imported toModel extension.
     */
    fun toModel(section: SectionDto.Destination): SectionItem.Overview =
        SectionItem.Overview(
            title = section.title,
            tapAction = section.tapAction.toModel(),
            children = section.children.map { child -> toModel(child) }
        )

    /**
     * Feed keeps every field and recurses into subsections.
     */
    fun toModel(section: SectionDto.Feed): SectionItem.Feed =
        SectionItem.Feed(
            id = section.id,
            title = section.title,
            menuTitle = section.menuTitle,
            emphasis = section.emphasis,
            subsections = section.subsections.map { subsection -> toModel(subsection) },
        )

}
