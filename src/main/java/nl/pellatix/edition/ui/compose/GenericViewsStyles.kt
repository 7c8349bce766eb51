/*
 * Declares styling for generic error and retry views as interface properties with defaults, so an
 * implementation overrides only what differs. The two flags have plain getters. Every color, shape
 * and text style has a @Composable getter, so it can be read only during composition, where
 * colorResource resolves against the current configuration.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilevk.R

interface GenericViewsStyles {

    /**
     * The type is inferred as Boolean from the default.
     */
    val hasCapitalizedErrorTitleText
        get() = false
    val doesShowErrorTitle: Boolean
        get() = true
    val retryButtonColorUp: Color
        @Composable get() = colorResource(id = R.color.intro_button_up)
    val retryButtonColorPressed: Color
        @Composable get() = colorResource(id = R.color.intro_button_pressed)
    val retryButtonShape: Shape
        @Composable get() = RectangleShape
    /**
     * This is the only style here given an explicit color, the white resource; the other text
     * styles set just size and weight.
     */
    val retryButtonTextStyle: TextStyle
        @Composable get() =
            defaultTextStyleWith(colorResource(id = R.color.white), fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val errorTitleTextStyle: TextStyle
        @Composable get() =
            defaultTextStyleWith(fontSize = 19.sp, fontWeight = FontWeight.Bold)
    val errorMessageTextStyle: TextStyle
        @Composable get() =
            defaultTextStyleWith(fontSize = 16.sp, fontWeight = FontWeight.Light)
    val errorSnackBarBackground: Color
        @Composable get() = colorResource(id = R.color.neutral_300)
    val errorSnackBarTextStyle: TextStyle
        @Composable get() =
            defaultTextStyleWith(fontSize = 14.sp, fontWeight = FontWeight.Light)
    val errorSnackBarActionButtonStyle: TextStyle
        @Composable get() =
            defaultTextStyleWith(fontSize = 14.sp, fontWeight = FontWeight.Medium)
}
