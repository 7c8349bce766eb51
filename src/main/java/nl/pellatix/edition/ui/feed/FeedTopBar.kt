/*
 * Builds the feed screen's toolbar from a nullable title, a profile action and a navigation mode,
 * then renders it through the shared Toolbar. A present title is shown as text; otherwise the
 * large logo image is shown. Every action click goes to the single menu callback, whatever the
 * action.
 */
package nl.pellatix.edition.ui.feed

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.Actions
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarNavigation
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.ui.icon.DpgIcons

/**
 * The profile icon is hidden only when navigation is Back and a title is present. For example,
 * Back with title "Live" gives Actions.None, while Back with a null title gives the logo plus the
 * profile icon.
 */
@Composable
fun FeedTopBar(
    title: String?,
    profile: ToolbarAction.Profile,
    navigation: ToolbarNavigation = ToolbarNavigation.Back,
    onNavigationClickListener: (ToolbarNavigation) -> Unit,
    onMenuClickListener: () -> Unit
) = with(
    ToolbarViewData(
        navigation = navigation,
        content = title?.let { title -> ToolbarViewData.Content.Title(title) }
            ?: ToolbarViewData.Content.Image(DpgIcons.logo.logoLargeDrawableAlt),
        actions = if (navigation == ToolbarNavigation.Back && title != null) Actions.None
        else Actions.Icons(profile)
    )
) {
    Toolbar(
        viewData = this,
        modifier = Modifier
            .height(dimensionResource(R.dimen.live_feed_toolbar_height)),
        onNavigationClick = onNavigationClickListener,
        onActionClick = { onMenuClickListener() },
    )
}
