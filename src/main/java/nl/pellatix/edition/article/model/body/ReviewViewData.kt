/*
 * Holds everything needed to draw a review block in an article body: a rating, an optional title
 * and description with their text styles, filled and empty star resources, a background variant
 * and colors. Any color not passed falls back to the light and dark defaults defined in
 * ReviewViewDataKt.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor

data class ReviewViewData(
    override val blockId: String,
    val backgroundStyle: BackgroundStyle,
    val description: String?,
    val descriptionStyle: ResponsiveTextStyle,
    val isTitleUppercase: Boolean,
    val rating: Int,
    val title: String?,
    val titleStyle: ResponsiveTextStyle,
    val ratingStarRes: Int,
    val ratingEmptyStarRes: Int,
    val colors: ReviewColorViewData,
) : BodyViewData() {
    /**
     * This is a closed set of four background variants, so a `when` over it without an else branch
     * must handle every object.
     */
    sealed class BackgroundStyle {
        data object DeMorgen : BackgroundStyle()
        data object HetParool : BackgroundStyle()
        data object Humo : BackgroundStyle()
        data object Simple : BackgroundStyle()
    }

    /**
     * Callers can override single colors and keep the default pairs for the rest.
     */
    data class ReviewColorViewData(
        val backgroundColor: ViewDataColor = defaultReviewBackgroundColor,
        val borderColor: ViewDataColor = defaultReviewBorderColor,
        val starFilledColor: ViewDataColor = defaultReviewStarFilledColor,
        val starOutlineColor: ViewDataColor = defaultReviewStarOutlineColor,
    )
}
