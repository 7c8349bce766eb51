/*
 * Draws a Material 3 top app bar for a DocumentState, with a dropdown overflow menu in a box above
 * it and an optional title strip below it. The menu configuration is collected from documentState
 * as Compose state and split into action ids (for the bar) and overflow ids (for the dropdown),
 * and both lists are rebuilt only when that configuration changes. A single toolbarMenuVisible
 * state opens the dropdown: it is set from a callback on documentState and cleared by dismissing
 * the menu or clicking an item. The column's measured height goes to onHeightChanged, and only
 * when it differs from the last reported value.
 */
package com.pspdfkit.jetpack.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.pspdfkit.compose.theme.UiColorScheme
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.compose.theme.uiColors
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.vb
import com.pspdfkit.internal.wb
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import io.nutrient.ui.theme.WithUiTheme
import kotlinx.coroutines.launch

@Composable
public fun MainToolbar(
    modifier: Modifier = Modifier,
    documentState: DocumentState,
    scheme: UiColorScheme? = uiColors,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    customTitle: (@Composable (String) -> Unit)? = null,
    navigationIcon: (@Composable (Color) -> Unit)? = defaultNavigationIcon,
    actions: (@Composable RowScope.(Color) -> Unit)? = defaultActions,
    overFlowActions: (@Composable ColumnScope.(Color) -> Unit)? = null,
    onHeightChanged: ((Int) -> Unit)? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Shared by DropDownBox, MainToolbarActions and onMenuVisibleCallback; the dismiss and
    // item-click handlers reset it to false, which closes the dropdown.
    val toolbarMenuVisible = remember { mutableStateOf(false) }

    val menuConfiguration by documentState.menuConfigurationState.collectAsState()
    val title = documentState.title

    // Uses activityTitle if set, then the document title, then an empty string. Keyed on title, so
    // a new document title recomputes it.
    val titleText =
        remember(title) { mutableStateOf(documentState.configuration.activityTitle ?: documentState.title ?: "") }
    // Read once and remembered, so the resource is not read again on later recompositions.
    val isTitleInActionBar =
        remember {
            mutableStateOf(
                context.resources.getBoolean(com.pspdfkit.R.bool.pspdf__display_document_title_in_actionbar),
            )
        }

    // Starts at 0, so the first non-zero measurement is reported. For example, a layout of 168 px
    // calls onHeightChanged(168), and later passes at 168 px call nothing.
    val height = remember { mutableIntStateOf(0) }
    val customPdfActions = documentState.customPdfActions

    // Reruns whenever customPdfActions changes and installs the load callback again.
    // onMenuVisibleCallback is only assigned once onDocumentLoadedCallback runs, so the bar's menu
    // visibility is wired up only after a document load.
    LaunchedEffect(key1 = customPdfActions) {
        documentState.onDocumentLoadedCallback = {
            scope.launch { documentState.mainToolbarDocumentLoaded() }
            documentState.onMenuVisibleCallback = { state ->
                toolbarMenuVisible.value = state
            }
        }
    }

    // Both lists are filtered from the same configuration and stay in step with each other because
    // they share the menuConfiguration key.
    val actionIcons = remember(menuConfiguration) { mutableStateOf(getActionMenu(menuConfiguration)) }
    val overFlowIcons =
        remember(menuConfiguration) { mutableStateOf(getHiddenMenu(menuConfiguration)) }

    WithUiTheme(scheme = scheme) {
        Column(
            modifier = Modifier
                .onGloballyPositioned {
                    // The stored height is only updated when a callback is present, so adding one
                    // later still reports the current size.
                    if (onHeightChanged != null && height.intValue != it.size.height) {
                        height.intValue = it.size.height
                        onHeightChanged.invoke(height.intValue)
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caller's modifier is applied to this box, not to the Column or to TopAppBar.
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                // wrapContentSize(TopEnd) shrinks this box to its content at the top end, and the
                // dropdown is positioned relative to it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.TopEnd),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // An item click first closes the menu and then passes the item id to
                    // toggleView. A null overFlowActions falls back to defaultOverFlowActions.
                    DropDownBox(
                        expanded = toolbarMenuVisible.value,
                        menuItems = overFlowIcons.value,
                        overFlowActions = overFlowActions ?: defaultOverFlowActions,
                        onDismissRequest = { toolbarMenuVisible.value = false },
                        configuration = menuConfiguration,
                        onClick = {
                            toolbarMenuVisible.value = false
                            documentState.toggleView(it)
                        },
                    )
                }
            }
            // zIndex(1f) and the shadow draw the bar over later siblings such as the title strip.
            TopAppBar(
                title = { MainToolbarTitleContent(customTitle, titleText, isTitleInActionBar) },
                modifier = Modifier
                    .zIndex(1f)
                    .shadow(4.dp),
                navigationIcon = { MainToolbarNavigationContent(navigationIcon, menuConfiguration) },
                actions = {
                    MainToolbarActions(actions, overFlowActions, actionIcons,
                        menuConfiguration, documentState, overFlowIcons, toolbarMenuVisible)
                },
                windowInsets = windowInsets,
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = UiTheme.colors.mainToolbar.backgroundColor,
                    ),
            )
            TitleBar(isTitleInActionBar.value, titleText.value, documentState.configuration)
        }
    }
}

/**
 * Lists one item per overflow id, then the caller's extra actions in the same menu column. The
 * extras get configuration.c() wrapped in Color.
 */
@Composable
private fun DropDownBox(
    expanded: Boolean,
    menuItems: List<Int>,
    overFlowActions: @Composable (ColumnScope.(Color) -> Unit),
    onDismissRequest: () -> Unit,
    configuration: wb,
    onClick: (Int) -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(UiTheme.colors.mainToolbar.popup.backgroundColor),
    ) {
        menuItems.forEach {
            // The click is forwarded only when configuration.a(it) returns true. Otherwise nothing
            // happens and the menu stays open, because only the forwarded handler closes it.
            DropdownMenuItem(
                text = { dropDownItemText(configuration, it) },
                onClick = {
                    if (configuration.a(it)) {
                        onClick(it)
                    }
                },
                leadingIcon = { dropDownItemIcon(configuration, it) },
            )
        }
        overFlowActions(this, Color(configuration.c()))
    }
}

@Composable
private fun TitleBar(
    isTitleInActionBar: Boolean,
    titleText: String?,
    configuration: PdfActivityConfiguration,
) {
    // The strip appears only when the title is not shown in the action bar, the overlay is enabled
    // in the configuration and the text is not null.
    if (!isTitleInActionBar &&
        configuration.isShowDocumentTitleOverlayEnabled &&
        titleText != null
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(UiTheme.colors.mainToolbar.backgroundColor)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Long titles wrap onto a second line and are then cut off.
            Text(
                text = titleText,
                color = UiTheme.colors.mainToolbar.titleTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
            )
        }
    }
}

/**
 * Keeps the ids whose c value is 2, and getHiddenMenu keeps all the others. Each id from menu.a()
 * therefore lands in exactly one list, in its original order. For example, ids [10, 11, 12] with c
 * values 2, 1, 2 give actions [10, 12] and overflow [11].
 */
private fun getActionMenu(menu: vb.a): List<Int> =
    menu.a().filter {
        menu.c(it) == 2
    }

/**
 * Exact complement of getActionMenu, so an id whose c value is anything other than 2 shows up only
 * in the dropdown.
 */
private fun getHiddenMenu(menu: vb.a): List<Int> =
    menu.a().filter {
        menu.c(it) != 2
    }
