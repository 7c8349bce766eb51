/*
 * Models the premium label as None or as one of two drawable variants: an icon with a tint, or a
 * plain image. Both variants share placeholder size, baseline shift and a content description
 * through the abstract PremiumLabel. The PremiumLabel composable draws them, and the
 * baseline-shift helpers fall back to 0 for None.
 */
package nl.pellatix.edition.ui.components.label.premium

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.TextUnit
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

@Stable
sealed class PremiumLabelViewData {

    data object None : PremiumLabelViewData()

    /**
     * These shared fields let callers size the inline text placeholder and shift its baseline
     * without knowing which variant is shown.
     */
    sealed class PremiumLabel : PremiumLabelViewData() {

        abstract val textBaselineShift: Float
        abstract val placeholderWidth: TextUnit
        abstract val placeholderHeight: TextUnit
        abstract val contentDescription: ViewDataString

        /**
         * Placeholder height defaults to FontSize.x200, while width and baseline shift must always
         * be passed.
         */
        data class PremiumLabelIcon(
            @DrawableRes
            val iconRes: Int,
            val tint: ViewDataColor,
            override val placeholderHeight: TextUnit = FontSize.x200,
            override val placeholderWidth: TextUnit,
            override val textBaselineShift: Float,
            override val contentDescription: ViewDataString,
        ) : PremiumLabel()

        /**
         * Unlike the icon, this variant has no tint, so its drawable is drawn with its own colors
         * and cropped to fit.
         */
        data class PremiumLabelImage(
            @DrawableRes
            val iconRes: Int,
            override val placeholderHeight: TextUnit = FontSize.x200,
            override val placeholderWidth: TextUnit,
            override val textBaselineShift: Float,
            override val contentDescription: ViewDataString,
        ) : PremiumLabel()
    }

    // Baseline shift of a premium label, 0 when there is no label
    fun PremiumLabelViewData.getTextBaselineShift(): Float =
        (this as? PremiumLabel)?.textBaselineShift ?: 0f

    // The same in the call form the teasers use: PremiumLabelViewData.None.getTextBaselineShift(data)
    @JvmName("textBaselineShiftOf")
    fun getTextBaselineShift(premiumLabelData: PremiumLabelViewData): Float =
        premiumLabelData.getTextBaselineShift()
}
