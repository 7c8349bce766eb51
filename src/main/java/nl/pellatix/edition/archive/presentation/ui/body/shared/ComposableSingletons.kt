/*
 * Holds prebuilt composable lambdas for the archive grid's loading state. One draws a shimmer
 * placeholder for a single grid item, and the other two wrap the whole loading grid in a box
 * painted with the theme's primary background and aligned to the top start.
 */
package nl.pellatix.edition.archive.presentation.ui.body.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.AppTheme

object ComposableSingletons {
    // Shared composable lambdas for the archive grid loading content
    object ArchiveGridLoadingContentKt {
        /**
         * The Int item index is ignored, so every cell shows the same shimmer no matter its
         * position.
         */
        internal val lambda1: @Composable LazyGridItemScope.(Int) -> Unit = { ArchiveGridItemShimmer() }

        internal val lambda2: @Composable () -> Unit = {
            Box(
                Modifier.background(AppTheme.colors.backgroundPrimary),
                Alignment.TopStart
            ) {
                ArchiveGridLoadingContent()
            }
        }

        /**
         * Builds the same content as lambda2 but is a separate instance.
         */
        internal val lambda3: @Composable () -> Unit = {
            Box(
                Modifier.background(AppTheme.colors.backgroundPrimary),
                Alignment.TopStart
            ) {
                ArchiveGridLoadingContent()
            }
        }
    }
}
