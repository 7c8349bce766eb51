package nl.pellatix.edition.overview.presentation.content

import java.time.ZonedDateTime
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString

internal class OverviewPageDateTimeMapper(
  private val brand: DpgBrand,
) {

  /**
   * DateTimeUtil receives ZonedDateTime.toString(), which is ISO-8601 text, so it must parse that
   * form.
   */
  fun map(dateTime: ZonedDateTime) =
    StyleableViewDataString(
      string = RawString(
        DateTimeUtil
          .toDayInMonthAndYearWithTime(dateTime.toString()),
      ),
      style = brand.toContentItemDateTestStyle(),
    )
}
