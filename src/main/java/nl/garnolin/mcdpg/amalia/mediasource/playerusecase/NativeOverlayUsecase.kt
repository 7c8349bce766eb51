/*
 * Holds two packed color ints; toMap is inherited, so only the type tag reaches the map.
 */
package nl.garnolin.mcdpg.amalia.mediasource.playerusecase

import androidx.annotation.ColorInt

data class NativeOverlayUsecase(
    @ColorInt val primaryColor: Int,
    @ColorInt val iconColor: Int
) : PlayerUsecase(TYPE) {

    companion object {
        const val TYPE: String = "native-overlay"
    }
}
