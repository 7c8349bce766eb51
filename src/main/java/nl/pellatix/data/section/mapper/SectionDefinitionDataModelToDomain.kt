/*
 * Converts a SectionDefinitionDataModel tree into a SectionItem tree, copying each field one to
 * one.
 */
package nl.pellatix.data.section.mapper

import javax.inject.Inject
import javax.inject.Singleton

import nl.pellatix.data.section.model.SectionDefinitionDataModel
import nl.pellatix.domain.base.Mapper
import nl.pellatix.domain.sections.model.SectionItem

@Singleton
class SectionDefinitionDataModelToDomain @Inject constructor() :
  Mapper<SectionDefinitionDataModel, SectionItem> {

  /**
   * Subsections are converted by calling map on each child, so every nesting level is mapped; the
   * recursion ends at items with an empty subsections list.
   */
  override fun map(item: SectionDefinitionDataModel): SectionItem =
    SectionItem(
      id = item.id,
      title = item.title,
      menuTitle = item.menuTitle,
      emphasis = item.emphasis,
      subsections = item.subsections.map { map(it) },
    )
}
