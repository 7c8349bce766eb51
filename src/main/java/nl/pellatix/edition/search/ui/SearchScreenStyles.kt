/*
 * Supplies the colours, shape and text styles that the search screen reads, as interface
 * properties with defaults. An implementation overrides only the values that differ. Every getter
 * is @Composable, so values can come from composition locals, and they must be read during
 * composition.
 */
package nl.pellatix.edition.search.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

interface SearchScreenStyles {

    val loadingSpinnerColor: Color
        @Composable
        get() = Color.Blue

    val searchViewBackgroundColor: Color
        @Composable
        get() = Color(0xFFE7F1F1)

    val searchViewBackgroundShape: Shape
        @Composable
        get() = RoundedCornerShape(8.dp)

    /**
     * Transparent background and indicator colours remove the default text field fill and
     * underline, leaving the background colour and shape above visible.
     */
    val searchViewTextColors: TextFieldColors
        @Composable
        get() = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.DarkGray,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )

    /**
     * Takes the text style from the current composition and changes only its size to 15sp.
     */
    val searchViewTextStyle: TextStyle
        @Composable
        get() = LocalTextStyle.current.copy(fontSize = 15.sp)

    /**
     * Returns the ambient text style unchanged, so placeholders follow whatever style the
     * surrounding theme provides.
     */
    val placeHolderTextStyle: TextStyle
        @Composable
        get() = LocalTextStyle.current

    val headerBackgroundColor: Color
        @Composable
        get() = Color.Transparent

    val searchViewIconColor: Color
        @Composable
        get() = Color.Gray
}
