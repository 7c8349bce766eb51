package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Represents a header for a game bundle section.
 *
 * @param title             The title of the game bundle.
 * @param subtitle          The subtitle of the game bundle.
 * @param onMoreItemsClick  Will be called when the 'more items' button is clicked. If null, the button will not be displayed.
 */
@PublishedApi
internal fun LazyListScope.gameBundleHeaderItem(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean,
) = item {
    // Wraps the header in a single lazy item with no key.
    GameBundleHeader(
        title = title,
        subtitle = subtitle,
        onMoreItemsClick = onMoreItemsClick,
        showAsSkeleton = showAsSkeleton
    )
}

/**
 * Represents a header for a game bundle section.
 *
 * @param title             The title of the game bundle.
 * @param subtitle          The subtitle of the game bundle.
 * @param onMoreItemsClick  Will be called when the 'more items' button is clicked. If null, the button will not be displayed.
 */
@Composable
internal fun GameBundleHeader(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean,
) {
    val sectionTheme = LocalThemeData.current.section
    val themeDimensions = LocalThemeData.current.homeGameBundles.dimensions

    // The width fraction is applied before the padding, so the padding falls inside the reduced
    // width. The vertical spacing is 20dp above and 10dp below.
    val modifier = Modifier.run {
        fillMaxWidth(themeDimensions.widthFraction)
            .padding(horizontal = themeDimensions.horizontalPaddingDp.dp)
            .padding(top = 20.dp)
            .padding(bottom = 10.dp)
    }

    // SpaceBetween keeps the "see all" button at the trailing edge even when the title is short.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
    ) {
        // weight(1f) gives this column only the width the button leaves over, so a long title
        // wraps instead of pushing the button out. Only the column gets the skeleton effect; the
        // button never does.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
                .skeleton(showAsSkeleton = showAsSkeleton)
        ) {
            Text(
                text = title,
                style = sectionTheme.textStyles.title
            )

            // An empty subtitle is left out entirely, so it adds no blank line.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = sectionTheme.textStyles.subtitle
                )
            }
        }

        // A null callback hides the button.
        if (onMoreItemsClick != null) {
            val moreTextButtonStyle = sectionTheme.textStyles.moreTextButton

            // The icon size is in sp, so the arrow scales with the user's font size like the text.
            val inlineIconTextModel = InlineIconTextFactory.create(
                text = provideString(StringKey.Destination.Game.SeeAllBundle),
                icon = Icons.Filled.KeyboardArrowRight,
                iconColor = moreTextButtonStyle.color,
                size = 30.sp,
                false
            )

            // clickable sits before padding, so the 10dp start gap is part of the touch area.
            Text(
                text = inlineIconTextModel.text,
                modifier = Modifier
                    .testTag("ShortBundleHeaderMoreItemsButton")
                    .clickable(onClick = onMoreItemsClick)
                    .padding(start = 10.dp),
                inlineContent = inlineIconTextModel.inlineContent,
                style = moreTextButtonStyle,
            )
        }
    }
}
