/*
 * Wraps what a featured list can show: either a featured item with its row styling and open icon,
 * or an in-app review banner.
 */
package nl.pellatix.edition.feature.sections.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.review.ReviewBannerViewData

/**
 * Every item that can be shown as item of a ListComponent.
 */
sealed class FeaturedItemViewData {

    @Immutable
    data class ListItem(
        val item: FeaturedItem,
        val textStyle: TextStyle,
        @DrawableRes val openIcon: Int,
    ) : FeaturedItemViewData()

    @Suppress("DataClassDefinition")
    data class InAppReview(val viewData: ReviewBannerViewData) : FeaturedItemViewData()
}
