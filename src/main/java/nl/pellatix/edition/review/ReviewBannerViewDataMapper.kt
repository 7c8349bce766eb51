/*
 * Assembles the review banner's view data from string resources and the brand's primary font. The
 * title gets a larger, semi-bold style, while the description and rating hint share a
 * regular-weight style. The feedback form id is read from a resource through the application
 * context.
 */
package nl.pellatix.edition.review

import android.content.Context
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.review.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

import nl.pellatix.edition.viewdata.ResourceString

/**
 * Builds the review banner in the brand's font; a low score opens the in-app review feedback form.
 */
class ReviewBannerViewDataMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val brand: DpgBrand,
) {
    /**
     * Title, description and hint stay resource references that are resolved when the banner is
     * shown. The form id is turned into a plain String here, the type that OnNegativeScore
     * carries.
     */
    operator fun invoke() = ReviewBannerViewData(
        title = StyleableViewDataString(ResourceString(R.string.InAppReview_banner_title), titleStyle),
        description = StyleableViewDataString(ResourceString(R.string.InAppReview_banner_description), textStyle),
        ratingDescription = StyleableViewDataString(ResourceString(R.string.InAppReview_banner_rating_hint), textStyle),
        formId = context.getString(R.string.in_app_review_feedback_form_id),
    )

    /**
     * Declared as a getter, so each access builds a new style. Size x90 at weight 600 sets the
     * title apart from the body text.
     */
    private val titleStyle
        get() = ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.x90,
                fontWeight = FontWeight.W600,
                fontFamily = AppFontFamily.primary(brand),
                lineHeight = LineHeight.x100,
            )
        )

    /**
     * Shared by the description and the rating hint: size x80 at weight 400, with the same line
     * height as the title.
     */
    private val textStyle
        get() = ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.primary(brand),
                lineHeight = LineHeight.x100,
            )
        )
}
