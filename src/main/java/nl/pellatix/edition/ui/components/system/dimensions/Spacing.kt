/*
 * Holds the design system's spacing steps as dp constants. For most names, the number divided by
 * 100 and multiplied by 8dp gives the value: x250 is 2.5 × 8 = 20dp, and x050 is 4dp. The
 * upper-case members only repeat ten of these values.
 */
package nl.pellatix.edition.ui.components.system.dimensions

import androidx.compose.ui.unit.dp

/** The helper class to hold all spacing being used within the Design System */
public object Spacing {
  public val x000 = 0.dp
  public val x025 = 2.dp
  public val x030 = 3.dp
  public val x050 = 4.dp
  public val x060 = 5.dp
  public val x075 = 6.dp
  public val x100 = 8.dp
  public val x125 = 10.dp
  public val x150 = 12.dp
  public val x200 = 16.dp
  public val x250 = 20.dp
  public val x300 = 24.dp
  public val x400 = 32.dp
  public val x450 = 32.dp
  public val x500 = 40.dp
  public val x600 = 48.dp
  public val x700 = 56.dp
  public val x800 = 64.dp
  public val x900 = 72.dp
  public val x1000 = 80.dp
  public val x1100 = 94.dp

  /** The same values under the upper-case names some screens use (X200 = x200). */
  @get:JvmName("getUpperX000")
  public val X000 = x000
  @get:JvmName("getUpperX050")
  public val X050 = x050
  @get:JvmName("getUpperX075")
  public val X075 = x075
  @get:JvmName("getUpperX100")
  public val X100 = x100
  @get:JvmName("getUpperX150")
  public val X150 = x150
  @get:JvmName("getUpperX200")
  public val X200 = x200
  @get:JvmName("getUpperX250")
  public val X250 = x250
  @get:JvmName("getUpperX300")
  public val X300 = x300
  @get:JvmName("getUpperX400")
  public val X400 = x400
  @get:JvmName("getUpperX700")
  public val X700 = x700
}
