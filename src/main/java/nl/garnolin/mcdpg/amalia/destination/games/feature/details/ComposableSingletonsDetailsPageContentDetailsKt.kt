/*
 * Holds composable lambdas that are each created once when the object is first used and then
 * shared through plain static fields. One adds a spacer sized by amaliaPlatformSpacing inside a
 * lazy list item. The other four render DetailsPageContentDetails from GamesDestinationMockData,
 * each with a different PushState. All three callbacks are empty lambdas, so taps in these renders
 * do nothing.
 */
@file:Suppress("MagicNumber", "UndocumentedPublicClass", "UndocumentedPublicFunction")

package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details.Ready.PushState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object ComposableSingletonsDetailsPageContentDetailsKt {
    /**
     * The LazyItemScope receiver means this lambda can only run as the content of a lazy list
     * item.
     */
    @JvmField
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.amaliaPlatformSpacing())
    }

    /**
     * Full mock detail in the Unsubscribed state, the baseline the other three variants differ
     * from only in push state or data.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        DetailsPageContentDetails(
            GamesDestinationMockData.detail.info,
            GamesDestinationMockData.detail.variants.selectedVariantIndex,
            GamesDestinationMockData.detail.variants.items,
            PushState.Unsubscribed,
            {},
            {},
            {},
        )
    }

    /**
     * Shows the Subscribed state against sparse content.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        // Minimal info and variants, with the selected index taken from the full detail
        DetailsPageContentDetails(
            GamesDestinationMockData.detailMinimal.info,
            GamesDestinationMockData.detail.variants.selectedVariantIndex,
            GamesDestinationMockData.detailMinimal.variants.items,
            PushState.Subscribed,
            {},
            {},
            {},
        )
    }

    /**
     * Same full data as lambda_2, but with push state Loading.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        DetailsPageContentDetails(
            GamesDestinationMockData.detail.info,
            GamesDestinationMockData.detail.variants.selectedVariantIndex,
            GamesDestinationMockData.detail.variants.items,
            PushState.Loading,
            {},
            {},
            {},
        )
    }

    /**
     * Same full data again, but with push state Disabled.
     */
    @JvmField
    val lambda_5: @Composable () -> Unit = {
        DetailsPageContentDetails(
            GamesDestinationMockData.detail.info,
            GamesDestinationMockData.detail.variants.selectedVariantIndex,
            GamesDestinationMockData.detail.variants.items,
            PushState.Disabled,
            {},
            {},
            {},
        )
    }
}
