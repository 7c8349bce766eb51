/*
 * Describes a section row for display; subsections nest the same model recursively.
 */
package nl.pellatix.edition.ui.sections.model

data class SectionUiModel(
    val id: String,
    val title: String,
    val menuTitle: String,
    val emphasis: Boolean,
    val subsections: List<SectionUiModel>
)
