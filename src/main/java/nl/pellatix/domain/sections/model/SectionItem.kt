/*
 * An immutable section node whose subsections hold nested SectionItem values, forming a tree.
 */
package nl.pellatix.domain.sections.model

data class SectionItem(
    val id: String,
    val title: String,
    val menuTitle: String,
    val emphasis: Boolean,
    val subsections: List<SectionItem>,
)
