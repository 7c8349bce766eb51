/*
 * Renders the settings screen with Jetpack Compose. SettingsScreen builds a Scaffold with the
 * toolbar and passes the view state to SettingsScreenContent, which shows a loading view, an error
 * screen or a list. In the list case, every section adds a header item and then one row per entry
 * to a single LazyColumn. Each row turns its view data into a SettingsItem while composing, so the
 * click callback receives resolved values instead of view data. The error screen uses the snackbar
 * host state that SettingsScreen owns.
 */
package nl.pellatix.edition.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.R
import nl.pellatix.edition.settings.model.SettingsItem
import nl.pellatix.edition.settings.model.SettingsItemViewData
import nl.pellatix.edition.settings.model.SettingsSectionViewData
import nl.pellatix.edition.settings.model.SettingsToolbarViewData
import nl.pellatix.edition.settings.model.SettingsViewState
import nl.pellatix.edition.ui.accessibility.sendAccessibilityEvent
import nl.pellatix.edition.ui.accessibility.localizedAnnouncement
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.util.ScreenLifecycleHandler
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
fun SettingsListItemView(data: SettingsItemViewData, onClick: (SettingsItem) -> Unit) {
    // toSettingsItem is composable, so it cannot run inside the click lambda. It is resolved here
    // on each composition, and the lambda captures the result.
    val item = data.toSettingsItem()
    val contentDescriptionText = data.contentDescription()
    // clearAndSetSemantics drops the semantics of the icon and texts inside the row. Screen
    // readers then announce the whole row once with contentDescriptionText.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
            Modifier.restrictedContentWidth(false)
                .clickableWithRipple { onClick(item) }
                .clearAndSetSemantics { contentDescription = contentDescriptionText },
    ) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.x200),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(Spacing.x150),
        ) {
            // The icon is optional. When it is null, the text column starts right at the row's
            // horizontal padding.
            data.icon?.let { res ->
                Image(
                    painter = painterResource(res),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = Spacing.x150),
                )
            }
            SettingItem(data)
        }
    }
}

@Composable
fun SettingsScreen(
    viewState: SettingsViewState,
    toolbarViewData: SettingsToolbarViewData,
    onItemClick: (SettingsItem) -> Unit,
    onBackClick: () -> Unit,
    onScreenView: () -> Unit,
) {
    // remember keeps the same SnackbarHostState across recompositions, so a snackbar the error
    // screen is showing is not lost when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }
    // onScreenView runs at creation.
    ScreenLifecycleHandler(
        onCreate = onScreenView,
    )
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { SettingsMenuToolbar(toolbarViewData) { onBackClick() } },
    ) {
        // The Scaffold's inner padding is applied here so the content is not drawn under the top
        // bar.
        SettingsScreenContent(
            modifier = Modifier.padding(it),
            state = viewState,
            snackbarHostState = snackbarHostState,
            onItemClick = onItemClick,
        )
    }
}

@Composable
fun SettingItem(data: SettingsItemViewData) {
    // The title always renders. The description renders only when it is non-null, and it is capped
    // at four lines with an ellipsis. Both texts use the same textColor.
    Column(
        modifier = Modifier.padding(vertical = Spacing.x150),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = data.title(), style = data.titleStyle, color = data.textColor())
        data.description?.let { description ->
            Text(
                text = description(),
                modifier = Modifier.padding(top = Spacing.x050),
                style = data.descriptionStyle,
                color = data.textColor(),
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
fun SettingsSectionHeader(data: SettingsSectionViewData) {
    // A section with a hidden header emits nothing, but its LazyColumn item still exists with zero
    // size.
    if (!data.showHeader) return
    // The section title is inserted into a localized format string. Together with heading(), this
    // lets screen readers jump between sections.
    val headerLabel =
        stringResource(R.string.SectionList_header_accessibilityLabel, data.title())
    Column(
        modifier =
            Modifier.restrictedContentWidth(false).clearAndSetSemantics {
                contentDescription = headerLabel
                heading()
            },
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = data.title(),
            modifier =
                Modifier.padding(
                    start = Spacing.x200,
                    end = Spacing.x200,
                    top = Spacing.x300,
                    bottom = Spacing.x100,
                ),
            style = data.headerStyle,
            color = data.headerTextColor(),
        )

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = Spacing.x200),
            thickness = Size.x0125,
            color = data.dividerColor(),
        )
    }
}

@Composable
fun SettingsScreenContent(
    modifier: Modifier,
    state: SettingsViewState,
    snackbarHostState: SnackbarHostState,
    onItemClick: (SettingsItem) -> Unit,
) {
    // Only the Success branch uses the modifier, so the Scaffold padding is not applied to the
    // loading and error views.
    when (state) {
        is SettingsViewState.Loading -> GenericViews.LoadingState()

        is SettingsViewState.Error ->
            ErrorScreen(viewData = state.error, state = snackbarHostState)

        is SettingsViewState.Success ->
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Sections keep their list order, and each header comes right before its entries.
                // For example, sections with 3 and 2 entries produce 2 + 3 + 2 = 7 lazy items.
                state.sections.forEach { section ->
                    item { SettingsSectionHeader(section) }
                    items(section.items) { item ->
                        SettingsListItemView(data = item, onClick = onItemClick)
                    }
                }
            }
    }
}

/**
 * Composable because title, description and extra are invoked as composable-scoped values. A null
 * description or extra stays null through ?.invoke(), and type, url and submenu are copied
 * unchanged.
 */
@Composable
fun SettingsItemViewData.toSettingsItem() =
    SettingsItem(
        title = title(),
        description = description?.invoke(),
        type = type,
        url = url,
        extra = extra?.invoke(),
        submenu = submenu,
    )
