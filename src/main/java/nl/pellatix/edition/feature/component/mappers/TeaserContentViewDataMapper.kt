/*
 * Turns a teaser's domain elements into view data for rendering, keeping input order. Image, intro
 * and title elements are copied with enum names parsed and defaults filled in. Label elements also
 * consult the premium-label mapper and the other-media helper, then hand text styling to
 * StyleableLabelSubLabelMapper. Missing colours fall back to the neutral colour through orDefault.
 */
package nl.pellatix.edition.feature.component.mappers

import androidx.compose.ui.graphics.Color
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.extension.getFromOtherMediaViewData
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.TeaserTypographySet
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.teasers.domain.model.teasers.ImageSize
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class TeaserContentViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val premiumLabelViewDataMapper: PremiumLabelViewDataMapper,
    private val styleableLabelSubLabelMapper: StyleableLabelSubLabelMapper,
) {

    operator fun invoke(
        teaserElements: List<AbstractTeaserElement>,
        premiumContent: Boolean,
    ): List<TeaserContentViewData> {
        // mapNotNull drops elements that convert to null, which happens only for a title element
        // without a value. Labels with nothing to show are kept as LabelElement.None.
        return teaserElements.mapNotNull {
            it.toTeaserContentViewData(brand, premiumContent)
        }
    }

    private fun AbstractTeaserElement.toTeaserContentViewData(
        brand: DpgBrand,
        premiumContent: Boolean,
    ): TeaserContentViewData? {
        // This when needs no else only because the listed subtypes are exhaustive, so a new
        // AbstractTeaserElement subtype must be handled here.
        return when (val element = this) {
            is TeaserImageElement -> element.toTeaserImageElement()
            is TeaserIntroElement -> element.toTeaserIntroElement()
            is TeaserLabelElement -> element.toTeaserLabelElement(brand, premiumContent)
            is TeaserTitleElement -> element.toTeaserTitleElement()
        }
    }

    private fun TeaserImageElement.toTeaserImageElement() = TeaserContentViewData.ImageElement(
        image = image?.toViewData(),
        imageUrls = imageUrls?.map {
            // Keys are converted with ImageSize.fromKey, and entries whose key or value is null
            // are dropped by filterNotNull. If two keys give the same ImageSize, associate keeps
            // the last one.
            ImageSize.fromKey(it.key) to it.value
        }?.associate { it }?.filterNotNull(),
        width = width,
        alignment = PositionAlignment.valueOf(alignment),
    )

    private fun TeaserIntroElement.toTeaserIntroElement() = TeaserContentViewData.IntroElement(
        text = value.orEmpty(),
        textColor = textColor?.orDefault(),
        width = width,
    )

    private fun TeaserLabelElement.toTeaserLabelElement(
        brand: DpgBrand,
        premiumContent: Boolean,
    ): TeaserContentViewData.LabelElement {
        val typographySet = TeaserTypographySet.valueOf(typographySet)
        val otherMediaViewData = brand.getFromOtherMediaViewData(
            enabled = typographySet == TeaserTypographySet.FromOtherMedia,
            label = labelIconUrl,
        )
        val premiumContentViewData = premiumLabelViewDataMapper.invoke(
            isPremium = premiumContent,
            contentDescription = ResourceString(R.string.Premium_accessibilityLabel),
        )

        // Spacing is requested whenever the other-media or premium indicator is shown next to the
        // text, even when the label itself is empty.
        val addTrailingSpace = otherMediaViewData is FromOtherMediaViewData.Enabled
            || premiumContentViewData is PremiumLabelViewData.PremiumLabel

        // The element is hidden only when there is no label, no sub-label and no indicator. An
        // indicator alone still yields Show with empty texts.
        if (label.isNullOrEmpty() && subLabel.isNullOrEmpty() && !addTrailingSpace) {
            return TeaserContentViewData.LabelElement.None
        }

        val footnoteLabel = styleableLabelSubLabelMapper.getLabelStyleableString(
            label = label,
            fromOtherMedia = typographySet == TeaserTypographySet.FromOtherMedia,
            labelColor = labelColor.orDefault(),
            addTrailingSpace = addTrailingSpace,
        )

        // The sub-label gets spacing when it follows a non-empty label on the same line, or when
        // an indicator is present. For example, label "News" with subLabelOnNewLine false gives
        // true.
        val footnoteSubLabel = styleableLabelSubLabelMapper.getSubLabelStyleableString(
            label = subLabel,
            fromOtherMedia = typographySet == TeaserTypographySet.FromOtherMedia,
            subLabelColor = subLabelColor.orDefault(),
            addTrailingSpace = (!label.isNullOrEmpty() && !subLabelOnNewLine) || addTrailingSpace,
        )

        return TeaserContentViewData.LabelElement.Show(
            labelTitle = footnoteLabel,
            typographySet = typographySet,
            subLabelTitle = footnoteSubLabel,
            subLabelOnNewLine = subLabelOnNewLine,
            width = width,
            fromOtherMediaViewData = otherMediaViewData,
            premiumLabelViewData = premiumContentViewData,
        )
    }

    /**
     * A title with a null value yields null, which invoke's mapNotNull discards.
     */
    private fun TeaserTitleElement.toTeaserTitleElement() = value?.let {
        TeaserContentViewData.TitleElement(
            titleText = it,
            textColor = textColor?.orDefault(),
            typographySet = TeaserTypographySet.valueOf(typographySet),
        )
    }

    // The custom color only applies to the light theme; dark always uses the neutral color.
    private fun Color?.orDefault() =
        RawColor(
            light = this ?: AppLightColors.neutral_1000,
            dark = AppDarkColors.neutral_1000,
        )

    /**
     * Rebuilds the image only when imageSource is set, copying height and width. A null source
     * yields null.
     */
    private fun TeaserImage.toViewData(): TeaserImage? {
        return imageSource?.let {
            TeaserImage(
                imageSource = it,
                height = height,
                width = width,
            )
        }
    }

    /**
     * Keeps only entries with both key and value present, so the following !! casts, which narrow
     * the map to non-null types, cannot throw.
     */
    private fun Map<ImageSize?, String?>.filterNotNull() = filter {
        (it.key != null) && (it.value != null)
    }.mapKeys { it.key!! }.mapValues { it.value!! }
}
