/*
 * Groups push categories under an optional styled section title.
 */
package nl.pellatix.edition.push.ui.sections.model

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * The mapper leaves out sections with no categories, so the list here is not empty.
 */
data class PushSection(
    val title: StyleableViewDataString?,
    val categories: List<PushCategory>,
)
