/*
 * Turns domain list-teaser items into view data for the list teaser UI, with styling that depends
 * on the brand. For each item, a brand-specific premium label is built first and then reused for
 * the accessibility description. Labels are uppercased for some brands. Images are converted
 * according to their subtype. Read history is switched on unless the item opts out.
 */
package nl.pellatix.edition.list.teaser.ui.model.extensions

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.teasers.domain.model.generateReadHistoryIdentifier
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Builds a new PremiumLabelViewDataMapper for each item from the same brand. Item order is kept,
 * and an empty list gives an empty list.
 */
internal fun List<ListTeaserItem>.toViewData(
    brand: DpgBrand,
): List<ListTeaserItemViewData> = map { item ->
    val premiumLabel = PremiumLabelViewDataMapper(brand).invoke(
        isPremium = item.paidContent,
        contentDescription = ResourceString(R.string.Premium_accessibilityLabel),
    )

    // Runs after the premium label is built because the description's shape depends on whether
    // that label is present.
    val contentDescription = getContentDescription(
        item = item,
        premiumLabelViewData = premiumLabel,
    )

    // This mapping never marks an item urgent or numbered; those flags stay false here.
    ListTeaserItemViewData(
        title = item.title,
        label = item.label.applyLabelTextStyling(brand = brand),
        subLabel = item.subLabel.applyLabelTextStyling(brand = brand),
        premiumLabelViewData = premiumLabel,
        image = item.image?.toViewData(),
        hasShortUrgencyDivider = hasShortUrgencyDivider(brand),
        isUrgent = false,
        isNumbered = false,
        publishedAt = item.publishedAt,
        excludeFromReadState = item.excludeFromReadState,
        readHistory = item.toReadHistory(),
        trackingData = item.trackingData?.toTrackingViewData(),
        contentDescription = contentDescription,
        shortId = item.shortId,
        externalUrl = item.externalUrl,
        gameId = item.gameId,
    )
}

/**
 * Excluded items get Disabled and no identifier is generated. Otherwise shortId is passed as the
 * primary id and externalUrl as the fallback.
 */
private fun ListTeaserItem.toReadHistory(): TeaserReadHistory =
    if (excludeFromReadState) {
        TeaserReadHistory.Disabled
    } else {
        TeaserReadHistory.Enabled(
            id = generateReadHistoryIdentifier(
                readHistoryId = shortId,
                fallbackId = externalUrl,
            ),
        )
    }

/**
 * An exhaustive when over the image subtypes. Id images carry only an id and seo slug, while Url
 * images keep their source and pixel dimensions.
 */
internal fun ListTeaserImage.toViewData(): ListTeaserItemImageViewData = when (this) {
    is ListTeaserImage.Id -> ListTeaserItemImageViewData.Akamai(
        id = id,
        seoSlug = seoSlug,
    )
    is ListTeaserImage.Url -> ListTeaserItemImageViewData.Url(
        imageSource = imageSource,
        width = width,
        height = height,
    )
}

/**
 * Only Parool gets the short urgency divider. Because the when is exhaustive, any new brand must
 * be given an explicit value here.
 */
private fun hasShortUrgencyDivider(brand: DpgBrand): Boolean = when (brand) {
    DpgBrand.Volkskrant,
    DpgBrand.Humo,
    DpgBrand.Trouw,
    DpgBrand.DeMorgen -> false
    DpgBrand.Parool -> true
}

/**
 * Humo and Volkskrant uppercase labels, so "sport" becomes "SPORT". A null label stays null for
 * every brand.
 */
private fun String?.applyLabelTextStyling(brand: DpgBrand): String? = when (brand) {
    DpgBrand.Humo,
    DpgBrand.Volkskrant -> this?.uppercase()
    DpgBrand.Trouw,
    DpgBrand.DeMorgen,
    DpgBrand.Parool -> this
}

private fun getContentDescription(
    item: ListTeaserItem,
    premiumLabelViewData: PremiumLabelViewData,
): ViewDataString {
    // Null and blank parts are skipped. For example, title "Storm", label "" and subLabel "Weer"
    // give "Storm, Weer". If all three are blank, the result is an empty string.
    val contentDescription = RawString(
        listOfNotNull(
            item.title,
            item.label,
            item.subLabel,
        ).filter { it.isNotBlank() }.joinToString(", "),
    )

    // Premium items read their premium description first, then the text parts, with ", " between
    // the two.
    return when (premiumLabelViewData) {
        is PremiumLabelViewData.PremiumLabel -> MultiString(
            separator = ", ",
            values = listOf(
                premiumLabelViewData.contentDescription,
                contentDescription,
            ),
        )

        PremiumLabelViewData.None -> contentDescription
    }
}
