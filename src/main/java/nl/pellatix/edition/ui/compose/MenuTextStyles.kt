/*
 * Supplies the menu screen's text styles as composable functions, so colors are read from
 * resources during composition. Title and subtitle go through defaultTextStyleWith and share one
 * font family, while the header is a plain light TextStyle.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.menu.MenuScreenStyles

object MenuTextStyles : MenuScreenStyles {

    /**
     * Built directly rather than through defaultTextStyleWith, so only the properties listed here
     * are set.
     */
    @Composable
    override fun headerStyle(): TextStyle = TextStyle(
        color = colorResource(R.color.neutral_900),
        fontSize = 12.sp,
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Left
    )

    @Composable
    override fun titleStyle(): TextStyle = defaultTextStyleWith(
        color = colorResource(R.color.default_text_color),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = VolkskrantWhiteLabelStyles.bentonSansFontFamily,
        textAlign = TextAlign.Left,
        lineHeight = 21.sp
    )

    /**
     * No color is passed, so the subtitle color is whatever defaultTextStyleWith supplies. Its 12
     * sp line height equals its font size.
     */
    @Composable
    override fun subTitleStyle(): TextStyle = defaultTextStyleWith(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = VolkskrantWhiteLabelStyles.bentonSansFontFamily,
        textAlign = TextAlign.Left,
        lineHeight = 12.sp
    )
}
