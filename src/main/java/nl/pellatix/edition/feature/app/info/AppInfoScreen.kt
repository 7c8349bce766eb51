/*
 * Shows an app info screen. AppInfoScreen collects the view model's state flow and passes each
 * value to AppInfoContent, which draws a toolbar above a crossfading body. The body has content
 * only in the Success state: a list of title and value rows. Each row has a button that copies its
 * value to the clipboard. Back and action clicks in the toolbar become NavigationEvent values,
 * which are handed to the caller's callback.
 */
package nl.pellatix.edition.feature.app.info

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.common.utils.copyTextToClipboard
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun AppInfoScreen(
    model: AppInfoViewModel = hiltViewModel(),
    onNavigationEvent: (NavigationEvent) -> Unit = {},
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, and each
    // new state value recomposes the content.
    AppInfoContent(
        appInfoScreenState = model.appInfoScreenState.collectAsStateWithLifecycle().value,
        onNavigationEvent = onNavigationEvent,
    )
}

@Composable
fun AppInfoContent(
    appInfoScreenState: AppInfoScreenState,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // The safe drawing insets padding comes before background, so the background is drawn only
    // inside the inset area.
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .background(AppTheme.colors.backgroundPrimary),
        topBar = { AppInfoScreenToolbar(appInfoScreenState, onNavigationEvent) },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxWidth().padding(paddingValues), contentAlignment = Alignment.TopCenter) {
            // Crossfade animates whenever the target state is unequal to the previous one, so a
            // new Success with different data also fades. Loading and Failure leave the body
            // empty.
            Crossfade(
                modifier = Modifier.restrictedContentWidth(),
                targetState = appInfoScreenState,
                label = "PublicDebugScreen cross fade animation",
            ) { state ->
                when (state) {
                    is AppInfoScreenState.Loading -> {}
                    is AppInfoScreenState.Failure -> {}
                    is AppInfoScreenState.Success -> UserInfo(state)
                }
            }
        }
    }
}

@Composable
fun UserInfo(success: AppInfoScreenState.Success) {
    LazyColumn {
        // Each row takes the entry at its index from data.toList(), so rows follow data's
        // iteration order. Both parts of the entry are invoked to produce the title and value
        // strings.
        items(success.data.size) { index ->
            val (key, value) = success.data.toList()[index]
            DataItem(key(), value())
        }
    }
}

@Composable
fun DataItem(
    title: String,
    value: String,
) {
    // The context is read during composition so the click lambda can use it for the clipboard
    // copy.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(vertical = Spacing.x050),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row {
            // weight(1f) gives the text column all width left over after the icon button, which
            // keeps the button at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = Styles.titleTextStyle())
                // Only the value is selectable; the title stays plain text.
                SelectionContainer {
                    Text(
                        text = value,
                        style = Styles.descriptionTextStyle(),
                    )
                }
            }
            // Only the value string is copied, not the title.
            IconButton(onClick = { value.copyTextToClipboard(context) }) {
                AppInfoCopyIcon()
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(Spacing.x050).fillMaxWidth(),
            thickness = Size.x0125,
        )
    }
}

@Composable
fun AppInfoScreenToolbar(state: AppInfoScreenState, onNavigationEvent: (NavigationEvent) -> Unit) {
    // The action click sends a Share event only when shareEvent is a ShareEvent.ViewData; any
    // other share event makes the click do nothing.
    Toolbar(
        viewData = ToolbarViewData(
            navigation = ToolbarViewData.ToolbarNavigation.Back,
            content = ToolbarViewData.Content.Title(state.toolbarTitle()),
            actions = state.appInfoShareViewData.toolbarActions,
        ),
        onNavigationClick = { onNavigationEvent(NavigationEvent.Action.Back) },
        onActionClick = {
            (state.appInfoShareViewData.shareEvent as? ShareEvent.ViewData)
                ?.let { onNavigationEvent(NavigationEvent.Router.Share(it)) }
        },
    )
}
