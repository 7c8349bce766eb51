package nl.pellatix.edition.feature.edition.edition

import androidx.compose.runtime.Composable
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter

/** Receives the pay wall's navigation requests (subscribe, log in, dismiss, ...). */
typealias OnPayWallEvent = (PayWallRouter.Destination) -> Unit

/**
 * Renders every pay wall of the given available pay wall state.
 *
 * @param payWall model representing the pay wall details to render.
 * @param onBackClick callback for when the back press should be sent to the parent.
 */
@Composable
fun BlockingPaywallScreen(
    payWall: PayWallState.Available,
    onBackClick: () -> Unit,
    onPayWallEvent: OnPayWallEvent,
) {
    // All pay walls are emitted into the caller's layout with no container of their own, so the
    // caller decides their placement; an empty list renders nothing.
    payWall.payWalls.forEach { wall ->
        PayWallPresenter(
            payWall = wall,
            onDismiss = onBackClick,
            onPayWallEvent = onPayWallEvent
        )
    }
}
