/*
 * Formats a content item's date and time as styled text for an overview page. The ZonedDateTime is
 * passed as its toString text to DateTimeUtil, which formats it as day in month, year and time.
 * The result is paired with the brand's date text style.
 */
package nl.pellatix.edition.overview.presentation.content

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import java.time.ZonedDateTime
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString

class OverviewPageDateTimeMapper(
  private val brand: DpgBrand,
) {

  /**
   * toString gives the ISO-8601 form with offset and, for region zones, a bracketed zone id; that
   * whole text is what DateTimeUtil receives.
   */
  fun map(dateTime: ZonedDateTime) =
    StyleableViewDataString(
      text = RawString(
        DateTimeUtil
          .toDayInMonthAndYearWithTime(dateTime.toString()),
      ),
      style = brand.toContentItemDateTestStyle(),
    )
}

/**
 * The date line of a content item: small light text in the brand's primary font.
 */
internal fun DpgBrand.toContentItemDateTestStyle() = ResponsiveTextStyle(
    TextStyle(
        fontSize = FontSize.X80,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.X125,
        fontFamily = AppFontFamily.primary(this),
    )
)
