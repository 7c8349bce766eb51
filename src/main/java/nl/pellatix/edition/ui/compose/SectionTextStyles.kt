/*
 * Supplies the two section-title styles, an emphasised bold form with an explicit text color and a
 * light form. Both are 16 sp on a 20 sp line in the same heading font.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.sections.ui.SectionsScreenStyles

object SectionTextStyles : SectionsScreenStyles {

    @Composable
    override fun titleEmphasisStyle(): TextStyle = defaultTextStyleWith(
        fontWeight = FontWeight.Bold,
        fontFamily = VolkskrantWhiteLabelStyles.capitoliumHeadFontFamily,
        color = colorResource(R.color.default_text_color),
        fontSize = 16.sp,
        textAlign = TextAlign.Left,
        lineHeight = 20.sp,
    )

    /**
     * No color is passed, so this style's color is whatever defaultTextStyleWith supplies, not
     * default_text_color.
     */
    @Composable
    override fun titleNormalStyle(): TextStyle = defaultTextStyleWith(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontFamily = VolkskrantWhiteLabelStyles.capitoliumHeadFontFamily,
        textAlign = TextAlign.Left,
        lineHeight = 20.sp,
    )
}
