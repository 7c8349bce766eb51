package nl.pellatix.data.datamodel.eom

import android.widget.ImageView

import com.squareup.moshi.JsonClass

/**
 * Background for a [SlimFlexBox]
 * @property source Source [String] of the background image.
 * @property storagePath Storage path corresponding to the [source], can be null.
 * @property scaleType The scaleType the image will have in the layout of the background.
 */
@JsonClass(generateAdapter = true)
data class SlimBackground(
    override val source: String,
    override val storagePath: String? = null,
    @JsonScaleType val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
) : FlexBackground
