package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.common.tabs.GamesDestinationTabRow
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationSpotlight
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/**
 * Shows the game header, optional variant tabs and a pager with one publication list per variant.
 * showAsSkeleton is passed down to every part so they all render placeholders together.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DetailsPageContentDetails(
    info: GameInformation,
    initialPage: Int,
    variantItems: List<GameVariant>,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val colorScheme = LocalThemeData.current.material
    // The page count is passed as a lambda, so the pager reads the current size of variantItems.
    // initialPage should be below that size, and an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = variantItems::size
    )
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorScheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            GameInfo(
                information = info,
                pushState = pushState,
                onSubscribePush = onSubscribePush,
                onUnsubscribePush = onUnsubscribePush,
                showAsSkeleton = showAsSkeleton
            )
        }
        // Tabs are shown only when there is more than one variant. Using a sticky header keeps
        // them pinned while the publications scroll beneath.
        if (variantItems.size > 1) {
            stickyHeader {
                GamesDestinationTabRow(
                    variantPagerState = pagerState,
                    tabs = variantItems,
                    tabName = GameVariant::name
                )
            }
        }
        item {
            // The pager sits inside a single lazy item and wraps its height, so the column scrolls
            // the active page's full publication list. The index always stays below pageCount, so
            // variantItems[index] stays within bounds.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) { index ->
                PublicationList(
                    variant = variantItems[index],
                    onPublicationClick = onPublicationClick,
                    showAsSkeleton = showAsSkeleton
                )
            }
        }
        item { ListItemDivider() }
    }
}

@Composable
private fun GameInfo(
    information: GameInformation,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    showAsSkeleton: Boolean = false,
) {
    val stringLoader = LocalStringProvider.current
    val theme = LocalThemeData.current
    val sectionTheme = theme.section

    Spacer(modifier = Modifier.size(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading 48dp box mirrors the 48dp trailing control so the title stays centered. With
        // Disabled neither side is drawn, so the balance still holds.
        when (pushState) {
            DetailsViewState.Details.Ready.PushState.Loading,
            DetailsViewState.Details.Ready.PushState.Subscribed,
            DetailsViewState.Details.Ready.PushState.Unsubscribed -> {
                // empty box as a balancing act to center the title
                Box(modifier = Modifier.size(48.dp))
            }

            DetailsViewState.Details.Ready.PushState.Disabled -> Unit
        }
        Text(
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .skeleton(
                    enabled = showAsSkeleton,
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(0.5f)
                ),
            text = information.title,
            style = sectionTheme.textStyles.title,
            textAlign = TextAlign.Center,
        )
        when (pushState) {
            // The padding plus the indicator size gives 15 + 18 + 15 = 48dp, the same width as the
            // leading box, so the title does not shift while loading.
            DetailsViewState.Details.Ready.PushState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(15.dp)
                        .size(18.dp),
                    color = theme.push.icons.subscribed.color,
                    strokeWidth = 2.dp
                )
            }

            DetailsViewState.Details.Ready.PushState.Subscribed -> {
                PushIconButton(
                    onClick = onUnsubscribePush,
                    icon = theme.push.icons.subscribed
                )
            }

            DetailsViewState.Details.Ready.PushState.Unsubscribed -> {
                // The coach mark wraps only the subscribe button, so it appears only in the
                // Unsubscribed state. Its id string identifies this specific coach mark.
                AmaliaCoachMark(
                    properties = AmaliaCoachMarkProperties.Enabled(
                        id = "subscribe_game_push",
                        text = AmaliaCoachMarkProperties.Enabled.Text.Enriched(
                            title = stringLoader.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title),
                            description = stringLoader.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description)
                        )
                    ),
                    style = theme.coachMark.toStyle(),
                ) {
                    PushIconButton(
                        onClick = onSubscribePush,
                        icon = theme.push.icons.unsubscribed
                    )
                }
            }

            DetailsViewState.Details.Ready.PushState.Disabled -> Unit
        }
    }

    Spacer(modifier = Modifier.size(15.dp))
    Text(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .skeleton(
                enabled = showAsSkeleton,
                modifier = Modifier.height(50.dp),
            ),
        text = information.introduction,
        style = sectionTheme.textStyles.subtitle,
        textAlign = TextAlign.Center,
    )

    Spacer(modifier = Modifier.size(10.dp))
}

@Composable
private fun PublicationList(
    variant: GameVariant,
    onPublicationClick: (String) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first publication becomes the spotlight and the rest are listed below it. With an
        // empty list there is no spotlight and rest is empty. With a single publication,
        // showPubList is false and the list part is skipped.
        val publications = variant.publications.toMutableList()
        val spotlightPublication = publications.removeFirstOrNull()
        val rest = publications.toList()

        Spacer(modifier = Modifier.size(30.dp))
        if (spotlightPublication != null) {
            GamePublicationSpotlight(
                publication = spotlightPublication,
                showPubList = rest.isNotEmpty(),
                onPlayClick = { onPublicationClick(spotlightPublication.publicationId) },
                showAsSkeleton = showAsSkeleton
            )
            Spacer(modifier = Modifier.size(25.dp))
        }
        if (rest.isNotEmpty()) {
            ListItemDivider()
            Spacer(modifier = Modifier.size(20.dp))
            rest.forEach {
                GamePublicationListItem(
                    publication = it,
                    onClick = { onPublicationClick(it.publicationId) },
                    showAsSkeleton = showAsSkeleton
                )
                // This draws dividers only between items, not after the last one. The check
                // compares by equality, so any item equal to the last one also gets no divider.
                if (it != rest.lastOrNull()) {
                    ListItemDivider()
                }
            }
        } else {
            // When there is no list to show, this fixed 300dp gap fills in for the missing list
            // height.
            Spacer(modifier = Modifier.size(300.dp))
        }
    }
}

@Composable
private fun PushIconButton(
    onClick: () -> Unit,
    icon: PushThemeData.Icon
) {
    IconButton(
        modifier = Modifier.testTag("PushIconButton"),
        onClick = onClick
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = icon.icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = icon.color
        )
    }
}
