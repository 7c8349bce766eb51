package nl.pellatix.edition.push.ui.box

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * The view data of the push box.
 *
 * @property title The data for the title of the push box.
 * @property description The description of the push box.
 * @property linkViewState The data for the link of the push box.
 * @property items The data for the items of the push box.
 *
 */
internal data class PushBoxViewData(
    val title: PushBoxTitleViewData,
    val description: StyleableViewDataString,
    val linkViewState: PushBoxLinkViewState,
    val drawBrackets: Boolean,
    val items: List<PushBoxItemViewData>
)
