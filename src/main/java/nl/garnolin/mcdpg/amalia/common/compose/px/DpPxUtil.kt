package nl.garnolin.mcdpg.amalia.common.compose.px

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * These helpers read LocalDensity, so they can only be called from inside a composition.
 */
internal object DpPxUtil {
    /**
     * Transforms [px] to dp
     * @param px Number of pixels to transform
     * @return Provided pixels transformed to [Dp]
     * */
    @Composable
    fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

}
