/*
 * Adds one news card to the home screen's lazy list. newsColumn unwraps a ready news state and
 * passes its first item to newsItemColumnItem, which emits a single lazy item sized from the
 * theme. Inside that card, NewsItemBackground draws the image and a darkening gradient, and
 * NewsItemTitle is then drawn on top in the bottom-start corner. All sizes, colors and text styles
 * come from the homeNewsItems.newsItem entry of LocalThemeData, and a click reports the item's
 * index and url.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

// Only the first ready news item is shown.
internal fun LazyListScope.newsColumn(newsItems: HomeListState.Explore.News, onNewsItemClick: (NewsItemClickEvent) -> Unit) {
    // Any News state other than Ready adds no list item, and a Ready state with an empty list also
    // adds nothing because firstOrNull returns null.
    if (newsItems is HomeListState.Explore.News.Ready) {
        newsItems.items.firstOrNull()?.let { newsItem ->
            newsItemColumnItem(newsItem, 0, onNewsItemClick)
        }
    }
}

fun LazyListScope.newsItemColumnItem(newsItem: NewsItem, index: Int, onNewsItemClick: (NewsItemClickEvent) -> Unit) {
    item {
        // The theme is read inside the item block because LocalThemeData.current can only be read
        // from composable content, which the item lambda provides.
        val theme = LocalThemeData.current.homeNewsItems.newsItem
        // The horizontal padding comes before clickable in the chain, so the padded side margins
        // sit outside the clickable area.
        Box(
            modifier = Modifier
                .testTag("NewsItem")
                .fillMaxWidth(theme.dimensions.widthFraction)
                .height(theme.dimensions.heightDp.dp)
                .padding(horizontal = theme.dimensions.horizontalPaddingDp.dp)
                .clickable { onNewsItemClick(NewsItemClickEvent(index, newsItem.url)) },
            contentAlignment = Alignment.TopStart
        ) {
            // Children of a Box draw in order, so the title, composed second, appears above the
            // image and the gradient.
            NewsItemBackground(newsItem.image.src, newsItem.image.alt)
            NewsItemTitle(newsItem.title, newsItem.label)
        }
    }
}

@Composable
fun BoxScope.NewsItemTitle(title: String, label: String) {
    val theme = LocalThemeData.current.homeNewsItems.newsItem
    // The column is pinned to the bottom-start corner of the card, even though the parent Box
    // aligns content to the top start by default.
    Column(
        modifier = Modifier
            .padding(10.dp)
            .align(Alignment.BottomStart),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same 5dp is used for the label's horizontal padding and for the gap between the
        // label and the title.
        val spacingDp = 5.dp
        Box(
            modifier = Modifier
                .background(theme.colors.labelBackground)
                .padding(horizontal = spacingDp)
                .padding(vertical = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(text = label.uppercase(), style = theme.textStyles.label)
        }
        Spacer(modifier = Modifier.size(spacingDp))
        // Titles longer than three lines are cut off and end with an ellipsis.
        Text(
            text = title,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            style = theme.textStyles.title
        )
    }
}

@Composable
fun BoxScope.NewsItemBackground(src: String, alt: String?) {
    val theme = LocalThemeData.current.homeNewsItems.newsItem
    AsyncImage(
        model = src,
        contentDescription = alt,
        modifier = Modifier.fillMaxWidth(),
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop
    )

    // The gradient covers the bottom part of the card, with its height set by
    // gradientOverlayFraction. It runs from fully transparent at its top edge to 0.85 alpha at the
    // bottom. For example, a fraction of 0.5 on a 200dp card gives a 100dp band.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(theme.dimensions.gradientOverlayFraction)
            .background(
                Brush.verticalGradient(
                    listOf(
                        theme.colors.gradientOverlayBase.copy(alpha = 0f),
                        theme.colors.gradientOverlayBase.copy(alpha = 0.85f)
                    )
                )
            )
            .align(Alignment.BottomStart)
    )
}
