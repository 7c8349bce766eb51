package nl.pellatix.edition.ui.editionarchive

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.compose.defaultTextStyleWith

interface EomArchiveStyles {
    /**
     * Field that contains styling for the header text
     */
    @get:Composable
    val archiveHeaderTextStyle: TextStyle
        get() = defaultTextStyleWith(
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

    /**
     *  Field that contains styling for the list item text.
     */
    @get:Composable
    val listItemTextStyle: TextStyle
        get() = defaultTextStyleWith()

    /**
     * Field that contains the color for the open button.
     */
    @get:Composable
    val openButtonColor: Color
        get() = colorResource(R.color.eom_archive_button)

    /**
     * Field that contains the shape for the open button.
     */
    @get:Composable
    val openButtonShape: Shape
        get() = RectangleShape

    /**
     * Field that contains styling for the text inside the open button.
     */
    @get:Composable
    val openButtonTextStyle: TextStyle
        get() = defaultTextStyleWith(color = colorResource(R.color.eom_button_open_textcolor))

    /**
     * Field that contains Padding value for the open button.
     */
    @get:Composable
    val openButtonPadding: PaddingValues
        get() = PaddingValues(
            start = 12.dp,
            top = 4.dp,
            end = 12.dp,
            bottom = 4.dp,
        )

    /**
     * Field that contains the color for the divider between the items in the list.
     */
    @get:Composable
    val dividerColor: Color
        get() = colorResource(R.color.eom_archive_divider)
}
