package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * A style for a spacer item in the edition flexbox layout.
 */
@JsonClass(generateAdapter = true)
data class EditionSpacerStyle(
  override val height: Int = 0,
  override val width: Int = 0,
  override val color: LightDarkColor?,
) : FlexSpacerStyle
