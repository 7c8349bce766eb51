/*
 * Defines the colors a group of overview blocks is drawn with, as a sealed hierarchy of three
 * variants with identical fields. Each variant is a data class, so two themes are equal only when
 * both the variant and every color match. Identical colors held by a Primary and a Secondary still
 * compare unequal, and a when over the variant needs all three branches.
 */
package nl.pellatix.edition.overview.presentation.group.style

import nl.pellatix.edition.viewdata.ViewDataColor

sealed class OverviewGroupTheme {

    abstract val foregroundPrimary: ViewDataColor
    abstract val foregroundSecondary: ViewDataColor

    abstract val background: ViewDataColor
    abstract val divider: ViewDataColor

    /**
     * The group's card slider carries its own colors and padding flag, separate from the group's.
     */
    abstract val cardSlider: CardSliderTheme

    data class Primary(
        override val foregroundPrimary: ViewDataColor,
        override val foregroundSecondary: ViewDataColor,
        override val background: ViewDataColor,
        override val divider: ViewDataColor,
        override val cardSlider: CardSliderTheme,
    ) : OverviewGroupTheme()

    data class Secondary(
        override val foregroundPrimary: ViewDataColor,
        override val foregroundSecondary: ViewDataColor,
        override val background: ViewDataColor,
        override val divider: ViewDataColor,
        override val cardSlider: CardSliderTheme,
    ) : OverviewGroupTheme()

    data class Tertiary(
        override val foregroundPrimary: ViewDataColor,
        override val foregroundSecondary: ViewDataColor,
        override val background: ViewDataColor,
        override val divider: ViewDataColor,
        override val cardSlider: CardSliderTheme,
    ) : OverviewGroupTheme()
}
