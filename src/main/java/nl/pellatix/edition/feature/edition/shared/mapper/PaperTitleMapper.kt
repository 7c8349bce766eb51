/*
 * Builds the styled date title shown on a paper card. The text styles and the today label are
 * fixed when the mapper is constructed, so a later change to the Context's resources is not picked
 * up. Each call appends a bold first word, a space, and then the upper-cased day, month and year
 * in normal weight.
 */
package nl.pellatix.edition.feature.edition.shared.mapper

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

class PaperTitleMapper(context: Context) {

    private val plainTitleTextStyle = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontSize = FontSize.X85,
        lineHeight = LineHeight.X100,
        fontWeight = FontWeight.Normal,
    )
    /**
     * The two styles differ only in weight, so the bold lead-in and the plain date keep the same
     * font, size and line height.
     */
    private val boldTitleTextStyle = plainTitleTextStyle.copy(fontWeight = FontWeight.Bold)

    private val todayLabel: String = context.getString(R.string.PaperLandingPage_classicPaper_title_today)

    /**
     * isToday defaults to DateTimeUtil.isToday(date) and is evaluated on each call, but callers
     * may pass it explicitly. For today the bold word is the upper-cased today label; otherwise it
     * is the upper-cased weekday. The trailing space inside the bold span separates it from the
     * date.
     */
    operator fun invoke(date: String, isToday: Boolean = DateTimeUtil.isToday(date)): AnnotatedString = buildAnnotatedString {
        val dayInMonthAndYear: String = DateTimeUtil.toDayInMonthAndYear(date).uppercase()
        val dayOfTheWeek: String = DateTimeUtil.toDayOfTheWeek(date).uppercase()

        if (isToday) {
            withStyle(boldTitleTextStyle.toSpanStyle()) { append("${todayLabel.uppercase()} ") }
            withStyle(plainTitleTextStyle.toSpanStyle()) { append(dayInMonthAndYear) }
        } else {
            withStyle(boldTitleTextStyle.toSpanStyle()) { append("$dayOfTheWeek ") }
            withStyle(plainTitleTextStyle.toSpanStyle()) { append(dayInMonthAndYear) }
        }
    }

    companion object
}
