/*
 * Background image with a required source, an optional storagePath and a scale type read through
 * the JsonScaleType qualifier, which defaults to CENTER_CROP.
 */
package nl.pellatix.edition.domain.eom

import android.widget.ImageView

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimBackground(
  override val source: String,
  override val storagePath: String? = null,
  @JsonScaleType
  override val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
) : FlexBackground
