package nl.pellatix.edition.review

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * The in-app review banner: its title and text, the hint under the rating stars, and the feedback
 * form a low score opens.
 */
data class ReviewBannerViewData(
    val title: StyleableViewDataString,
    val description: StyleableViewDataString,
    val ratingDescription: StyleableViewDataString,
    val formId: String,
)

/** What the user did with the review banner. */
sealed class OnReviewBannerInteraction {
    data object OnDismiss : OnReviewBannerInteraction()
    data object OnPositiveScore : OnReviewBannerInteraction()
    data class OnNegativeScore(val formId: String) : OnReviewBannerInteraction()
}
