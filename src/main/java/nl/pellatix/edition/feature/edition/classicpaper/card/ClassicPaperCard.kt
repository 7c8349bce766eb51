/*
 * Renders a paper edition card as a column on a fixed light neutral background holding the cover
 * image. When the screen height counts as large, a download indicator row is added beneath the
 * cover. The passed modifier reaches the cover only in that large branch. Both branches hand the
 * cover the same download state.
 */
package nl.pellatix.edition.feature.edition.classicpaper.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.feature.edition.shared.model.ClassicPaperViewData
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppLightColors

@Composable
fun ClassicPaperCard(
    modifier: Modifier,
    downloadIndicatorViewData: DownloadIndicatorViewData,
    viewData: ClassicPaperViewData,
) {
    Column(
        modifier = Modifier
            .background(AppLightColors.neutral_100),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        val state = downloadIndicatorViewData.state
        // Smaller heights leave out the indicator row and use the cover's default modifier, but
        // the cover still receives the state so it can reflect download progress itself.
        if (AppTheme.size.height.isLarge()) {
            ClassicPaperCoverImage(
                modifier = modifier,
                viewData = viewData,
                downloadIndicatorState = state,
            )
            ClassicPaperDownloadIndicator(
                downloadIndicatorViewData = downloadIndicatorViewData,
            )
        } else {
            ClassicPaperCoverImage(
                viewData = viewData,
                downloadIndicatorState = state,
            )
        }
    }
}
