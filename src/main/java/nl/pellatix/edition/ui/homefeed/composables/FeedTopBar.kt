/*
 * Builds the home feed's top toolbar in Compose. It picks one of three toolbar configurations from
 * title and withBackButton, and draws it with a style registered for the feed if one exists. A
 * non-null title gives a text toolbar, with or without a back icon. A null title gives the large
 * logo plus a round, clickable user icon that calls onMenuClickListener.
 */
package nl.pellatix.edition.ui.homefeed.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.common.extensions.toPx
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.feed.FeedFragment

@Composable
fun FeedTopBar(
    title: String? = null,
    withBackButton: Boolean = true,
    onBackClickListener: () -> Unit = {},
    onMenuClickListener: () -> Unit = {},
) {
    // This one height sets both the toolbar height and the width of the user icon's square tap
    // area.
    val toolbarHeight: Dp = dimensionResource(id = R.dimen.live_feed_toolbar_height)
    // For example, title "Live" with withBackButton false gives TextNoIcon. A null title ignores
    // withBackButton entirely.
    val configuration = title?.let {
        if (withBackButton) {
            Toolbars.ToolbarConfiguration.TextWithBackIcon(
                title = it,
                onBackClicked = onBackClickListener,
            )
        } else {
            Toolbars.ToolbarConfiguration.TextNoIcon(title = it)
        }
    } ?: Toolbars.ToolbarConfiguration.ImageNoIcon(
        drawable = R.drawable.logo_large_alternative,
        extraContent = { toolbarStyle ->
            Box(
                modifier = Modifier
                    .width(toolbarHeight)
                    .clip(RoundedCornerShape(toolbarHeight.value.toPx() / 2))
                    .fillMaxHeight()
                    .clickable { onMenuClickListener() },
                contentAlignment = Alignment.Center
            ) {
                // The 24dp icon sits centred in a box as wide as the toolbar is tall. The box's
                // corner radius is half that height, converted to px, so its clip and click area
                // are circular. The tint comes from the active style passed to extraContent.
                Icon(
                    painter = painterResource(id = R.drawable.ic_user_icon),
                    contentDescription = "Menu",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    tint = toolbarStyle.toolbarNavigationIconTintColor
                )
            }
        })

    // Use a custom style registered for the feed if any, otherwise the default toolbar style
    val key =
        Toolbars.customToolbarStyles.keys.firstOrNull { it.java.isAssignableFrom(FeedFragment::class.java) }
            ?: FeedFragment::class
    // The key is the first registered class that FeedFragment can be assigned to, meaning
    // FeedFragment itself or a supertype. If none matches, FeedFragment's own class is not a
    // registered key, so the lookup is null and Toolbars.style is used.
    val style = Toolbars.customToolbarStyles[key] ?: Toolbars.style

    Toolbars.Toolbar(
        toolbarConfiguration = configuration,
        modifier = Modifier
            .height(toolbarHeight),
        style = style
    )
}
