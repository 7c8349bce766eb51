package nl.pellatix.edition.ui.livefeed

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Arguments that measure time to load the frontpage react screen on app start.
 */
object MeasurementInfoArguments {

    /**
     * When measurementId is null the target bundle is left untouched.
     */
    fun addMeasurementArgs(target: Bundle, measurementId: Int?) = if (measurementId != null) {
        target.putBundle("measurementInfo", bundleOf("id" to measurementId, "type" to "fmp"))
    } else {
        /* nothing. */
    }
}
