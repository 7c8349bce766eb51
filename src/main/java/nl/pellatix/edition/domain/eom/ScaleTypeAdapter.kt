/*
 * Maps the strings fit, center_crop and center_inside to ImageView scale types through
 * TwoWayMapper.
 */
package nl.pellatix.edition.domain.eom

import android.widget.ImageView

class ScaleTypeAdapter : TwoWayMapper<ImageView.ScaleType>(mapOf(
    "fit" to ImageView.ScaleType.FIT_XY,
    "center_crop" to ImageView.ScaleType.CENTER_CROP,
    "center_inside" to ImageView.ScaleType.CENTER_INSIDE
))
