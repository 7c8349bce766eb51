/*
 * Pairs a category id and title with an enabled flag.
 */
package nl.pellatix.edition.push.ui.sections.model

/**
 * Plain strings are kept here rather than view data strings.
 */
data class PushCategoryEnabledData(
    val categoryId: String,
    val categoryTitle: String,
    val enabled: Boolean,
)
