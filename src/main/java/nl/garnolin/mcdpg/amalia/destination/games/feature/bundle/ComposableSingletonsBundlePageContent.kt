/*
 * Defines composable lambdas for the bundle page. One is a lazy-list item that inserts a spacer
 * sized by the platform spacing modifier. The other is a preview that renders BundlePageContent in
 * the Ready state with fixed titles, BundleSkeletonData items and a placeholder slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

internal val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.amaliaPlatformSpacing())
}

/**
 * The three trailing empty lambdas mean any callbacks in the preview do nothing.
 */
internal val previewContent: @Composable () -> Unit = {
    BundlePageContent(
        BundleViewState.BundleState.Ready(
            GameBundleDetails(
                "Bundle title",
                "Bundle subtitle",
                BundleSkeletonData.items,
                GameBundleDetails.TrackingVariables("slug"),
            ),
        ),
        {},
        {},
        {},
    )
}
