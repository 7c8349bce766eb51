/*
 * Holds a text style's colours, size, font, spacing, shadow and overrides as a Moshi-serialisable
 * FlexTextStyle, with horizontal and vertical alignment kept separately as Android Gravity flags.
 */
package nl.pellatix.data.datamodel.eom

import android.view.Gravity
import com.squareup.moshi.JsonClass

/**
 * Slim variant of a text style with minimal attributes.
 * Compatible with Moshi for JSON serialization/deserialization.
 */
@JsonClass(generateAdapter = true)
data class SlimTextStyle(
  override val backgroundColor: LightDarkColor? = null,
  override val color: LightDarkColor,
  override val responsive: Boolean = true,
  override val size: Float,
  @param:JsonAlignX val alignX: Int = Gravity.START,
  @param:JsonAlignY val alignY: Int = Gravity.CENTER_VERTICAL,
  override val fontDefinition: EditionFontDefinition,
  override val letterSpacing: Float? = null,
  override val lineHeight: Float? = null,
  override val shadowColor: LightDarkColor? = null,
  override val shadowColorOffsetX: Float = 0f,
  override val shadowColorOffsetY: Float = 0f,
  override val shadowRadius: Float? = null,
  override val overrides: List<TextOverride> = emptyList(),
): FlexTextStyle {
  /**
   * The horizontal and vertical Gravity constants use separate bits, so OR merges them into one
   * value; the defaults give START | CENTER_VERTICAL.
   */
  override val gravity: Int
    get() = alignX or alignY
}
