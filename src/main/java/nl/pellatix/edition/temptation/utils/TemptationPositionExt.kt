/*
 * Turns SDK paywalls into domain paywall models. TemptationResponse.toModel first drops duplicate
 * types through getSafePayWalls, then applies the type filter. Each remaining paywall goes through
 * PayWall.toModel, which derives its type once and takes the dismiss and blocker flags from that
 * type. A null response yields an empty list.
 */
package nl.pellatix.edition.temptation.utils

import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.model.TemptationResponse

internal fun PayWall.getPaywallType(isReducedContent: Boolean): PayWallType {
    return when {
        position is Position.Popup -> PayWallType.Popup
        position is Position.Toast -> PayWallType.Toast
        position is Position.Overlay -> PayWallType.Overlay
        position is Position.FullScreen -> PayWallType.FullScreen
        // Position is checked first, so reducedContent only decides the type when the position
        // matches none of these five cases.
        position is Position.NoPosition -> PayWallType.PayWall
        isReducedContent -> PayWallType.PayWall
        else -> {
            PayWallType.Invalid
        }
    }
}

// Filter so only one PayWall exists per type
internal fun ResolveResponse.getSafePayWalls(): List<PayWall> {

    val processedPayWallTypes = ArrayList<PayWallType>()
    // Keeps the first paywall of each type in input order and drops any later paywall of the same
    // type.
    return payWalls.filter { payWall ->
        if (processedPayWallTypes.contains(
                payWall.getPaywallType(reducedContent),
            )
        ) {
            false
        } else {
            processedPayWallTypes.add(
                payWall.getPaywallType(reducedContent),
            )
            true
        }
    }.sortedBy {
        // The sort is stable and is then reversed, so the result runs from the rank-2 types in
        // reverse input order, to PayWall, to FullScreen last; e.g. Toast, FullScreen, Popup
        // becomes Popup, Toast, FullScreen.
        when (
            it.getPaywallType(reducedContent)
        ) {
            PayWallType.FullScreen -> 0
            PayWallType.PayWall -> 1
            PayWallType.Popup, PayWallType.Toast, PayWallType.Overlay, PayWallType.Invalid -> 2
        }
    }.reversed()
}

// An empty filter keeps every paywall type
fun TemptationResponse.toModel(paywallTypeFilter: List<PayWallType>): List<nl.pellatix.edition.temptation.domain.model.PayWall> {
    return response?.getSafePayWalls()?.filter { payWall ->
        paywallTypeFilter.isEmpty() || paywallTypeFilter.contains(payWall.getPaywallType(response.reducedContent))
    }?.map { it.toModel(response.reducedContent) } ?: emptyList()
}

fun PayWall.toModel(isReducedContent: Boolean): nl.pellatix.edition.temptation.domain.model.PayWall {
    val paywallType = getPaywallType(isReducedContent)
    val view = view
    val canBeDismissed = paywallType.canBeDismissed(isReducedContent)
    val isBlocker = paywallType.isBlocker()
    return nl.pellatix.edition.temptation.domain.model.PayWall(canBeDismissed, isBlocker, paywallType, view)
}

fun PayWallType.isBlocker(): Boolean {
    return this == PayWallType.PayWall
}

fun PayWallType.canBeDismissed(isReducedContent: Boolean): Boolean {
    return when (this) {
        // FullScreen can be dismissed only when the content is not reduced, and PayWall never can.
        PayWallType.FullScreen -> !isReducedContent
        PayWallType.PayWall -> false
        PayWallType.Overlay, PayWallType.Popup, PayWallType.Toast, PayWallType.Invalid -> true
    }
}
