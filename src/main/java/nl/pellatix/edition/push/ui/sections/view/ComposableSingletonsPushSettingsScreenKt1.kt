/*
 * Provides the push-settings screen body as a composable lambda that takes outer padding, paints
 * the primary background and places the content top-centered.
 */
package nl.pellatix.edition.push.ui.sections.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Push settings content filling the available space inside the given padding.
 */
internal val pushSettingsScreenContent: @Composable
(padding: PaddingValues) -> Unit = { padding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundPrimary)
            .padding(padding),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The background is applied before the padding, so it also covers the padded strip and
        // only the content is inset. TopCenter keeps the width-restricted content horizontally
        // centered.
        PushSettingsContent(
            modifier = Modifier.restrictedContentWidth(false),
        )
    }
}
