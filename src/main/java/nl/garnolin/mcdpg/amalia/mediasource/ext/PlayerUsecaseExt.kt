package nl.garnolin.mcdpg.amalia.mediasource.ext

import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.RNOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase

/**
 * returns true if this is a true RNOverlayUsecase instance or if it is a ZiggoUsecase that is wrapping a RNOverlayUsecase
 */
internal fun PlayerUsecase.isRNOverlayUsecase(): Boolean {
    // Unwraps only one level: a ZiggoUsecase whose clientUsecase is another ZiggoUsecase returns
    // false, even if that one wraps an RNOverlayUsecase.
    return when (this) {
        is RNOverlayUsecase -> true
        is ZiggoUsecase -> this.clientUsecase is RNOverlayUsecase
        else -> false
    }
}
