package nl.pellatix.edition.ui.eom

import android.content.res.Resources
import kotlin.LazyThreadSafetyMode

object TeaserScaleFactor {

    /**
     * Width in pixels the teasers are rendered at: a fixed portion of the screen width.
     */
    val teaserRenderSize: Float by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Read once from the system resources, so later changes in width, such as rotation, are
        // not reflected.
        Resources.getSystem().displayMetrics.run {
            widthPixels * 0.85714287F
        }
    }

    /**
     * Ratio of the teaser render size to the 375dp design width.
     */
    val responsiveScaleFactor: Float by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Resources.getSystem().displayMetrics.run {
            // Example: widthPixels 1080 gives a render size of about 925.7. With density 3 this is
            // 925.7 / 1125 ≈ 0.82.
            teaserRenderSize / (density * 375)
        }
    }

    /**
     * Scaling factor to ensure a full width teaser preserves screen width in it's designs.
     */
    val fullWidthScaleFactor: Float by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Resources.getSystem().displayMetrics.run {
            widthPixels.toFloat() / (density * 375)
        }
    }
}
