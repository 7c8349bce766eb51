@file:JvmName("OverviewResponsiveContentElementViewDataKt")

package nl.pellatix.edition.overview.presentation.content

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun OverviewResponsiveContentElementViewData.get(): OverviewContentElementViewData {
    // The large variant is used only when both width and height are at least medium.
    return if (AppTheme.size.width >= WindowWidthSizeClass.Medium &&
        AppTheme.size.height >= WindowHeightSizeClass.Medium
    ) {
        large
    } else {
        // A compact size in either dimension selects default, so a landscape phone with wide width
        // but compact height still gets default.
        default
    }
}
