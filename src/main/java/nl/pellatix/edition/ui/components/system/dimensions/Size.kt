package nl.pellatix.edition.ui.components.system.dimensions

import androidx.compose.ui.unit.dp

/** The helper class to hold all sizes being used within the Design System */
public object Size {
  /**
   * Most names read as a multiple of 8dp, with two digits of fraction: x150 = 1.5 × 8 = 12dp.
   */
  public val x000 = 0.dp
  public val x0125 = 1.dp
  public val x025 = 2.dp
  public val x050 = 4.dp
  public val x075 = 6.dp
  public val x100 = 8.dp
  public val x150 = 12.dp
  public val x200 = 16.dp
  public val x250 = 20.dp
  public val x300 = 24.dp
  public val x400 = 32.dp
  public val x450 = 36.dp
  public val x500 = 40.dp
  public val x600 = 48.dp
  public val x650 = 52.dp
  public val x700 = 56.dp
  public val x800 = 64.dp
  public val x900 = 72.dp
  public val x1000 = 80.dp
  public val x1100 = 96.dp
  public val x1200 = 108.dp

  /** The same values under the upper-case names some screens use (X200 = x200). */
  @get:JvmName("getUpperX0125")
  public val X0125 = x0125
  @get:JvmName("getUpperX025")
  public val X025 = x025
  @get:JvmName("getUpperX100")
  public val X100 = x100
  @get:JvmName("getUpperX200")
  public val X200 = x200
  @get:JvmName("getUpperX300")
  public val X300 = x300
  @get:JvmName("getUpperX400")
  public val X400 = x400
  @get:JvmName("getUpperX900")
  public val X900 = x900
}
