/*
 * Holds display data for one push category toggle.
 */
package nl.pellatix.edition.push.ui.sections.model

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The id identifies the category, and contentDescription carries the combined spoken label.
 */
data class PushCategory(
    val id: String,
    val title: ViewDataString,
    val summary: ViewDataString?,
    val checked: Boolean,
    val contentDescription: ViewDataString,
)
