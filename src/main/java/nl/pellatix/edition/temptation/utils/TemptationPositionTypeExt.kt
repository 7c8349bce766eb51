package nl.pellatix.edition.temptation.utils

import com.pellatix.temptationsdk.data.model.Position
import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.temptation.data.TemptationPositionType

/**
 * How the older paywall router (navigation/TemptationRouterImpl) shows a position, written from it: by
 * the first paywall's position; any other position is a paywall only over reduced content. No
 * response or no paywall is INVALID.
 */
fun TemptationPosition.getBaseTemptationPositionType(): TemptationPositionType {
    val response = response ?: return TemptationPositionType.INVALID
    val payWall = response.payWalls.firstOrNull() ?: return TemptationPositionType.INVALID
    return when (payWall.position) {
        is Position.Popup -> TemptationPositionType.POPUP
        is Position.Overlay -> TemptationPositionType.OVERLAY
        is Position.Toast -> TemptationPositionType.TOAST
        is Position.NoPosition -> TemptationPositionType.PAYWALL
        else -> if (response.reducedContent) TemptationPositionType.PAYWALL else TemptationPositionType.INVALID
    }
}
