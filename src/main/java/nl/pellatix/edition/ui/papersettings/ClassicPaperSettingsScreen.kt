/*
 * Draws the classic paper settings screen in Compose: a back toolbar, a description, a
 * storage-limit radio list and a download switch. ClassicPaperSettingsScreen collects the view
 * model's state and draws the settings only when the state is Content; Idle leaves the area empty.
 * User input goes back to the view model through callbacks: a radio pick calls setStorageLimit,
 * the switch calls onLargeFileDownloadToggleChanged, and the toolbar back action calls
 * onSaveStorageLimit before the caller's onBackPressed. Screen views are reported through
 * ScreenViewTrackingHandler.
 */
package nl.pellatix.edition.ui.papersettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.settings.ui.component.preferenceitem.PreferenceAction
import nl.pellatix.edition.feature.settings.ui.component.preferenceitem.PreferenceItem
import nl.pellatix.edition.settings.extensions.getSettingItemTitleStyle
import nl.pellatix.edition.settings.extensions.getSettingsDescriptionStyle
import nl.pellatix.edition.settings.extensions.getSettingsSectionHeaderStyle
import nl.pellatix.edition.ui.components.listitem.SwitchListItem
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.DownloadSectionViewData
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.StorageLimitSectionViewData
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.StorageLimitSectionViewData.StorageLimitSelectorViewData
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Holds a light and a dark value of neutral_900; SectionHeader invokes it inside composition to
 * get the color for the current theme.
 */
private val SectionHeaderTextColor = RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_900)

/**
 * A top-level val, so the mapper runs once, when this file's class is first initialised, not on
 * each recomposition.
 */
val classicPaperSettingsViewDataPreview =
    ClassicPaperSettingsViewDataMapper().invoke(3, true)

@Composable
fun ClassicPaperSettingsScreen(
    modifier: Modifier = Modifier,
    model: ClassicPaperSettingsViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {
    // Collection stops while the lifecycle is below STARTED, and each new state triggers a
    // recomposition through the delegated property.
    val uiState: ClassicPaperSettingsState by model.state.collectAsStateWithLifecycle()
    // The Scaffold gets only the safe-drawing insets padding; the caller's modifier is passed down
    // to SettingsContent instead.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = {
            ClassicScreenToolbar(
                onBack = {
                    model.onSaveStorageLimit()
                    onBackPressed()
                },
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Copying into a local val lets the branches smart-cast, which the delegated uiState
            // property does not allow.
            when (val state = uiState) {
                is ClassicPaperSettingsState.Idle -> Unit
                is ClassicPaperSettingsState.Content ->
                    SettingsContent(
                        modifier = modifier,
                        data = state.viewData,
                        onStorageLimitChange = model::setStorageLimit,
                        onDownloadChanged = model::onLargeFileDownloadToggleChanged,
                    )
            }
        }
    }
    // A null pageViewId is dropped by the safe call, so onScreenView only ever receives non-null
    // ids.
    ScreenViewTrackingHandler(
        pageType = PageViewType.ClassicPaperSettingsScreen,
        trackScreenView = { pageViewId -> pageViewId?.let(model::onScreenView) },
    )
}

@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    data: ClassicPaperSettingsViewData,
    onStorageLimitChange: (Int) -> Unit,
    onDownloadChanged: (Boolean) -> Unit
) {
    // The scroll state is remembered, so the scroll offset survives recompositions; the caller's
    // modifier comes first in the chain and the scroll is added after it.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = data.description(),
            color = AppTheme.colors.textPrimary,
            style = getSettingsDescriptionStyle(AppTheme.brand),
            modifier = Modifier
                .padding(top = Spacing.x200)
                .restrictedContentWidth(),
        )
        StorageLimitSection(
            data = data.storageLimitSectionViewData,
            onStorageLimitChange = onStorageLimitChange,
        )
        DownloadSection(
            data = data.downloadSectionViewData,
            onDownloadChanged = onDownloadChanged
        )
    }
}

@Composable
fun StorageLimitOptionsSectionItem(
    data: StorageLimitSelectorViewData,
    onSelect: (Int) -> Unit,
) {
    // Seeded once from data.storageLimit so a tap moves the radio at once, without waiting for a
    // new state. remember has no key, so a later data.storageLimit does not reset it: if the item
    // starts at 5 and the user taps the option with value 10, that radio stays selected even if a
    // later state still says 5, until this item leaves composition.
    var selectedStorageLimit by remember { mutableIntStateOf(data.storageLimit) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(top = Spacing.x150, bottom = Spacing.x100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = data.title(),
                color = AppTheme.colors.textPrimary,
                style = getSettingItemTitleStyle(AppTheme.brand),
                modifier = Modifier
                    .restrictedContentWidth()
                    .padding(bottom = Spacing.x050),
            )
            Text(
                text = data.description(),
                color = AppTheme.colors.textPrimary,
                style = getSettingsDescriptionStyle(AppTheme.brand),
                modifier = Modifier.restrictedContentWidth(),
            )
        }
        HorizontalDivider(
            modifier = Modifier.restrictedContentWidth(),
            color = AppTheme.colors.dividerPrimary,
        )
        // Each option gets one radio row and a divider below it. Selection is matched by value, so
        // two options with the same value would both show as selected, and if no value matches,
        // none is selected.
        data.storageLimitOptions.forEach { storageLimitOption ->
            val isActive = selectedStorageLimit == storageLimitOption.value
            // The click first updates the local selection and then forwards the value, so the view
            // model is called once per tap, even when the tapped option is already selected.
            PreferenceItem.PreferenceOption(
                title = storageLimitOption.title(),
                primaryAction = PreferenceAction.Radio(
                    selected = isActive,
                    onClick = {
                        selectedStorageLimit = storageLimitOption.value
                        onSelect(storageLimitOption.value)
                    },
                ),
            )
            HorizontalDivider(
                modifier = Modifier.restrictedContentWidth(),
                color = AppTheme.colors.dividerPrimary,
            )
        }
    }
}

@Composable
fun ClassicScreenToolbar(onBack: () -> Unit) {
    // The title is read from the string resource on each composition, so it follows configuration
    // changes such as the locale.
    val toolbarViewData = ToolbarViewData(
        navigation = ToolbarViewData.ToolbarNavigation.Back,
        content = ToolbarViewData.Content.Title(stringResource(id = R.string.SettingsMenu_item_classicPaper_title)),
    )

    // onBack is wrapped in a lambda rather than passed directly; in the screen it saves the
    // storage limit and then navigates back.
    Toolbar(
        viewData = toolbarViewData,
        onNavigationClick = { onBack() },
    )
}

@Composable
fun StorageLimitSection(
    data: StorageLimitSectionViewData,
    onStorageLimitChange: (Int) -> Unit,
) {
    // No container of its own: the header, its divider and the options are emitted straight into
    // the caller's scrolling Column.
    SectionHeader(data.sectionTitle)

    StorageLimitOptionsSectionItem(
        data = data.storageLimitSelectorViewData,
        onSelect = onStorageLimitChange,
    )
}

@Composable
fun DownloadSection(
    data: DownloadSectionViewData,
    onDownloadChanged: (Boolean) -> Unit,
) {
    SectionHeader(data.sectionTitle)
    // The switch's view data is rebuilt on every recomposition, and the new checked value goes
    // straight to the callback with no local state, so the switch shows what the incoming data
    // says.
    SwitchListItem(
        viewData = data.mobileNetworkDownloadConsentViewData.toSwitchListItemViewData(),
        onCheckChanged = onDownloadChanged,
        modifier = Modifier.restrictedContentWidth(),
    )
}

@Composable
fun SectionHeader(title: ViewDataString) {
    // The header text uses the theme-pair color defined at the top of the file, with a divider in
    // foregroundPrimary below it instead of the dividerPrimary used between options.
    Text(
        title(),
        style = getSettingsSectionHeaderStyle(),
        color = SectionHeaderTextColor(),
        modifier = Modifier
            .restrictedContentWidth()
            .padding(top = Spacing.x200, bottom = Spacing.x100),
    )
    HorizontalDivider(
        modifier = Modifier.restrictedContentWidth(),
        color = AppTheme.colors.foregroundPrimary,
    )
}
