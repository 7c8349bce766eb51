/*
 * Builds a service menu screen in Jetpack Compose. MainView stacks a toolbar above a lazily built
 * list, padded below the status bar, and hands each entry to ListItemView. ListItemView draws
 * service entries as clickable rows and header entries as section titles with a divider. Toolbar
 * turns the ToolbarIcon choice into one of three Toolbars configurations. The object holds no
 * state: clicks go out through the passed callbacks, and text styles come from `style`, whose base
 * is given MenuTextStyles.
 */
package nl.pellatix.edition.ui.menu

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import be.pellatix.android.news.mobilevk.R

import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsPadding

import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.compose.MenuTextStyles
import nl.pellatix.edition.viewmodel.menu.ServiceMenuListItem
import nl.pellatix.ui.compose.ComposableScreen

object MenuScreens : ComposableScreen<MenuScreenStyles>(MenuTextStyles) {

    /**
     * The default for toolbarTitle calls stringResource, which works here because defaults of a
     * composable function are evaluated in composable context.
     */
    @Composable
    fun MainView(
        menuItems: List<ServiceMenuListItem>,
        @ColorRes toolbarColor: Int = R.color.service_toolbar,
        toolbarTitle: String = stringResource(R.string.Menu_title),
        onBackClick: () -> Unit,
        toolbarIcon: ToolbarIcon,
        onItemClick: (ServiceMenuListItem) -> Unit
    ) {
        // statusBarsPadding reads its inset values from this Accompanist provider, so the provider
        // must enclose the Column that uses it.
        ProvideWindowInsets {
            Column(
                Modifier
                    .background(colorResource(R.color.menu_background))
                    .statusBarsPadding()
            ) {
                // The named toolbarColor sits in its own position, so Kotlin lets the remaining
                // arguments follow positionally in Toolbar's parameter order.
                Toolbar(toolbarColor = toolbarColor, onBackClick, toolbarTitle, toolbarIcon)
                LazyColumn(Modifier.fillMaxHeight()) {
                    // Every row shares the same onItemClick; an empty menuItems list leaves only
                    // the toolbar on screen.
                    items(menuItems) { item -> ListItemView(item, onItemClick) }
                }
            }
        }
    }

    @Composable
    fun ListItemView(
        item: ServiceMenuListItem,
        onItemClick: (ServiceMenuListItem) -> Unit
    ) {

        // This when is a statement without an else branch, so an item of any other subtype renders
        // nothing.
        when (item) {

            is ServiceMenuListItem.ServiceItem -> {
                // The Box fills the width so the whole row, not just the text, is the click
                // target.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) },
                    contentAlignment = Alignment.CenterStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .defaultMinSize(minHeight = 40.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(text = item.title, style = style.titleStyle())
                        // A blank subtitle such as "  " is skipped entirely, so no empty 4dp/8dp
                        // padded gap appears under the title.
                        if (item.subtitle.isNotBlank())
                            Text(text = item.subtitle,
                                modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 4,
                                style = style.subTitleStyle())
                    }
                }
            }
            is ServiceMenuListItem.HeaderItem -> {
                // Headers are rendered but not clickable
                Column(
                    modifier = Modifier
                        .height(52.dp)
                        .fillMaxWidth()
                        .clickable(enabled = false) { onItemClick(item) }
                        .padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = item.title,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = style.headerStyle(),
                    )

                    // The divider uses the same 16dp inset as the header text so both line up.
                    Divider(modifier = Modifier.padding(horizontal = 16.dp),
                            color = colorResource(R.color.neutral_900))
                }
            }
        }
    }

    @Composable
    fun Toolbar(
        @ColorRes toolbarColor: Int = R.color.service_toolbar,
        onBackClick: () -> Unit,
        toolbarTitle: String,
        toolbarIcon: ToolbarIcon
    ) {
        // This when is an expression without an else branch, so it must cover every ToolbarIcon
        // value; BACK wraps onBackClick in a lambda, with the same effect as CLOSE passing it
        // directly.
        val config = when (toolbarIcon) {
            ToolbarIcon.CLOSE -> Toolbars.ToolbarConfiguration.TextWithCloseIcon(
                toolbarTitle,
                onBackClick,
                backgroundColor = toolbarColor
            )
            ToolbarIcon.BACK -> Toolbars.ToolbarConfiguration.TextWithBackIcon(
                toolbarTitle,
                { onBackClick() },
                backgroundColor = toolbarColor
            )
            ToolbarIcon.NONE -> Toolbars.ToolbarConfiguration.TextNoIcon(
                toolbarTitle, backgroundColor = toolbarColor)
        }

        // The toolbar height is fixed by a dimension resource rather than taken from the
        // configuration.
        Toolbars.Toolbar(config,
                Modifier.height(dimensionResource(id = R.dimen.live_menu_toolbar_height)))
    }
}
