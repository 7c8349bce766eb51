/*
 * Two overloads turn an older ListTeaserItem into ListTeaserItemViewData and draw it, reading the
 * brand from AppTheme during composition; the private mapper holds the rules for each field. The
 * first overload always draws an item that is not numbered and not urgent, and reports a tap
 * through onPlayVideoClicked. The second overload takes numbering and urgency from its flags.
 */
package nl.pellatix.edition.feed.ui.view.teasers.listteaser

import androidx.compose.runtime.Composable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.generateReadHistoryIdentifier
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.RawString

/*
 * The older list teaser items of the feed's domain model (feed.domain ListTeaserItem), as the older
 * feed lists call them (FeedResponseListLazyColumn, ListTeaserComposeViewDefault); written from those
 * calls: each draws the current ListTeaserItemView and hands the tapped domain item back.
 */

@Composable
fun ListTeaserItemView(
    teaser: ListTeaserItem,
    index: Int,
    onPlayVideoClicked: (ListTeaserItem) -> Unit,
) = ListTeaserItemView(
    item = teaser.toListTeaserItemViewData(AppTheme.brand, isNumbered = false, isUrgent = false),
    isNumbered = false,
    index = index,
    onItemClickListener = { onPlayVideoClicked(teaser) },
)

/**
 * isBulletList sets both isUrgent and hasShortUrgencyDivider. For example, isNumberedList=true
 * with isBulletList=false gives a numbered item without the divider.
 */
@Composable
fun ListTeaserItemView(
    teaserItem: ListTeaserItem,
    isNumberedList: Boolean,
    isBulletList: Boolean,
    index: Int,
    onItemClick: (ListTeaserItem) -> Unit,
) = ListTeaserItemView(
    item = teaserItem.toListTeaserItemViewData(AppTheme.brand, isNumbered = isNumberedList, isUrgent = isBulletList),
    isNumbered = isNumberedList,
    index = index,
    onItemClickListener = { onItemClick(teaserItem) },
)

/**
 * The premium label comes from paidContent, with the title, or an empty string, as its
 * description. A missing image gives no image. The read-history id passes shortId as readHistoryId
 * and externalUrl as fallbackId. Read state is never excluded and tracking data is always null. A
 * GameId.Legacy is set only when isGameTeaser holds.
 */
private fun ListTeaserItem.toListTeaserItemViewData(
    brand: DpgBrand,
    isNumbered: Boolean,
    isUrgent: Boolean,
): ListTeaserItemViewData = ListTeaserItemViewData(
    title = title,
    label = label,
    subLabel = subLabel,
    premiumLabelViewData = PremiumLabelViewDataMapper(brand)(isPremium = paidContent, contentDescription = RawString(title.orEmpty())),
    image = image?.let { ListTeaserItemImageViewData.Url(imageSource = it.imageSource, width = it.width, height = it.height) },
    hasShortUrgencyDivider = isUrgent,
    isNumbered = isNumbered,
    isUrgent = isUrgent,
    publishedAt = publishedAt,
    excludeFromReadState = false,
    readHistory = TeaserReadHistory.Enabled(id = generateReadHistoryIdentifier(readHistoryId = shortId, fallbackId = externalUrl)),
    trackingData = null,
    contentDescription = RawString(title.orEmpty()),
    shortId = shortId,
    externalUrl = externalUrl,
    gameId = if (isGameTeaser) GameId.Legacy(gameId = gameId, genreId = genreId) else null,
)
