/*
 * Models each kind of element a teaser can show as a sealed hierarchy, so a when over these
 * elements can be checked for exhaustiveness. Most elements carry their own width as a Double, and
 * only the title defaults it, to 1.0. Labels are sealed again into a shown form and a None object.
 */
package nl.pellatix.edition.feature.component.model

import nl.pellatix.edition.teasers.domain.model.teasers.ImageSize
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

sealed interface TeaserContentViewData {
    data class ImageElement(
        val image: TeaserImage?,
        val imageUrls: Map<ImageSize, String>?,
        val width: Double,
        val alignment: PositionAlignment?
    ) : TeaserContentViewData

    data class TitleElement(
        val titleText: String,
        val textColor: ViewDataColor?,
        val typographySet: TeaserTypographySet? = null,
        val width: Double = 1.0
    ) : TeaserContentViewData {

        /**
         * Computed on each read rather than stored: true only when typographySet equals
         * FromOtherMedia, so null gives false, and it takes no part in equals, hashCode or copy.
         */
        val fromOtherMedia: Boolean
            get() = typographySet == TeaserTypographySet.FromOtherMedia
    }

    data class IntroElement(
        val text: String,
        val textColor: ViewDataColor?,
        val width: Double
    ) : TeaserContentViewData

    sealed class LabelElement: TeaserContentViewData {
        data class Show(
            val labelTitle: StyleableViewDataString,
            val typographySet: TeaserTypographySet?,
            val subLabelTitle: StyleableViewDataString,
            val subLabelOnNewLine: Boolean,
            val width: Double,
            val fromOtherMediaViewData: FromOtherMediaViewData,
            val premiumLabelViewData: PremiumLabelViewData,
        ): LabelElement()
        /**
         * A singleton meaning no label, so callers need no nullable LabelElement.
         */
        data object None: LabelElement()
    }
}
