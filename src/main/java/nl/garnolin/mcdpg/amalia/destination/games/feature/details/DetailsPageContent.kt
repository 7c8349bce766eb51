package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Displays the details page content
 *
 * @param viewState The information shown in the content area
 * @param onToolbarAction Invoked when the action button in the toolbar is clicked
 * @param onBack Invoked when the back button in the toolbar is clicked
 * @param onSubscribePush called when the flow to subscribe for push notifications should be started
 * @param onPublicationClick called when a publication is clicked
 */
@Suppress("LongMethod")
@Composable
public fun DetailsPageContent(
    viewState: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onBack: () -> Unit,
    onPublicationClick: (moreInfoId: String) -> Unit,
    onToolbarAction: (() -> Unit)?,
) {
    val detailPage = LocalThemeData.current.detailPage
    val material = LocalThemeData.current.material
    val toolbar = LocalThemeData.current.toolbar

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The toolbar sits outside the loading/ready switch, so back and the toolbar action work
        // even while details load.
        CommonDetailsToolbar(
            toolbarThemeData = toolbar,
            onBack = onBack,
            onFeedbackClick = onToolbarAction,
        )
        // The width fraction comes from the theme. The column's horizontal centering keeps a
        // narrowed details block in the middle of the page.
        Details(
            details = viewState,
            onSubscribePush = onSubscribePush,
            onUnsubscribePush = onUnsubscribePush,
            onPublicationClick = onPublicationClick,
            modifier = Modifier.fillMaxWidth(detailPage.dimensions.widthFraction),
        )
    }
}

/**
 * Picks skeleton or real content for the given state. Only the Ready branch forwards the caller's
 * callbacks.
 */
@Composable
public fun Details(
    details: DetailsViewState.Details,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (moreInfoId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (details) {
        // While loading, the same layout is drawn from skeleton data with placeholders on, push
        // disabled and no-op callbacks, so taps on placeholder items trigger nothing.
        DetailsViewState.Details.Loading -> DetailsSkeletonData.details.let {
            DetailsPageContentDetails(
                info = it.info,
                selectedVariantIndex = it.variants.selectedVariantIndex,
                variantItems = it.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = { },
                modifier = modifier,
                enableSkeleton = true,
            )
        }

        is DetailsViewState.Details.Ready -> details.let {
            // Variant selection and push state come straight from the ready state.
            DetailsPageContentDetails(
                info = it.info,
                selectedVariantIndex = it.selectedVariantIndex,
                variantItems = it.variantItems,
                pushState = it.pushState,
                onSubscribePush = onSubscribePush,
                onUnsubscribePush = onUnsubscribePush,
                onPublicationClick = onPublicationClick,
                modifier = modifier,
                enableSkeleton = false,
            )
        }
    }
}
