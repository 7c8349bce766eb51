/*
 * Renders the push notification settings screen from its view state: a shimmering placeholder list
 * while loading, the shared error screen on failure, and a lazy list of header, permission link
 * and category rows on success. PushSettings only picks a layout for the state. Its callbacks are
 * passed down unchanged, so the caller that owns the state handles toggling a category, returning
 * from notification settings and retrying. ShimmerContent draws the rounded bars the loading
 * layout is built from.
 */
package nl.pellatix.edition.push.ui.sections.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewData
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewState
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.modifier.screenElementHorizontalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.utils.toViewData

/**
 * The modifier reaches the loading and success layouts but not ErrorScreen. onRetry is given to
 * ErrorScreen as its dismiss action, so dismissing the error is what asks the caller to retry.
 */
@Composable
internal fun PushSettings(
    modifier: Modifier = Modifier,
    state: PushSectionsViewState,
    onCategoryCheckedChanged: (PushCategoryEnabledData) -> Unit,
    onReturnFromNotificationSettings: () -> Unit,
    onRetry: () -> Unit,
) {
    when (state) {
        is PushSectionsViewState.Loading -> {
            PushSettingsLoadingContent(modifier = modifier)
        }

        is PushSectionsViewState.Error -> {
            ErrorScreen(
                viewData = state.error.toViewData(),
                onDismiss = onRetry,
            )
        }

        is PushSectionsViewState.Success -> {
            PushSettingsContent(
                modifier = modifier,
                data = state.data,
                onCategoryCheckedChanged = onCategoryCheckedChanged,
                onReturnFromNotificationSettings = onReturnFromNotificationSettings,
            )
        }
    }
}

@Composable
internal fun PushSettingsLoadingContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Top padding is applied outside the shimmer and scroll, while the horizontal screen
        // padding is applied inside them.
        Column(
            modifier = Modifier
                .padding(top = Spacing.x300)
                .loadingShimmer(color = AppTheme.colors.backgroundPrimary)
                .verticalScroll(rememberScrollState())
                .padding(screenElementHorizontalPadding()),
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = Alignment.Start,
        ) {
            // Draws eight fixed placeholder rows, each shaped like a category row. Each has a
            // short and a longer text bar beside a switch, followed by a divider and a gap.
            repeat(8) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(Spacing.x100),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ShimmerContent(0.35f)
                        ShimmerContent(0.65f)
                    }

                    // The switch is disabled and has a no-op callback, so the placeholder shows
                    // the control without being toggleable.
                    Switch(checked = false, onCheckedChange = {}, enabled = false)
                }
                HorizontalDivider()
                Spacer(Modifier.height(Spacing.x200))
            }
        }
    }
}

@Composable
internal fun PushSettingsContent(
    modifier: Modifier = Modifier,
    data: PushSectionsViewData,
    onCategoryCheckedChanged: (PushCategoryEnabledData) -> Unit,
    onReturnFromNotificationSettings: () -> Unit,
) {
    // The header and the permission link are single items. fillPushSettingItems then adds the
    // section rows to this same list scope, receiving data.isEnabled along with the sections.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            PushSettingsHeaderView(
                viewState = data.pushSettingsHeaderViewState,
            )
        }

        item {
            PushSettingLink(
                modifier = modifier,
                viewState = data.permissionSettingLinkViewState,
                onNotificationSettingsClosed = onReturnFromNotificationSettings,
            )
        }

        fillPushSettingItems(
            sections = data.sections,
            isEnabled = data.isEnabled,
            modifier = modifier,
            onCategoryCheckedChanged = onCategoryCheckedChanged,
        )
    }
}

@Composable
internal fun ShimmerContent(fraction: Float = 1f) {
    // widthIn comes before fillMaxWidth, so the fraction applies to the width left after capping
    // at the theme's content max width for the current screen size. For example, with a 1000dp
    // parent, a 600dp cap and a fraction of 0.35, the bar is 210dp wide. The bar is 14dp tall with
    // corners rounded by Size.x050.
    Box(
        modifier = Modifier
            .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
            .fillMaxWidth(fraction)
            .height(14.dp)
            .clip(RoundedCornerShape(Size.x050))
            .background(color = AppTheme.colors.loadingPrimary),
    )
}
