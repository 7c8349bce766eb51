/*
 * Provides this brand's styling for the shared retry and error views: a retry button with 50 dp
 * rounded corners and error text in normal weight.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object VolkskrantGenericScreenStyles : GenericViewsStyles {

    override val retryButtonShape: Shape
        @Composable get() = RoundedCornerShape(50.dp)

    override val errorMessageTextStyle: TextStyle
        /**
         * Overrides only the font weight of the style returned by defaultTextStyleWith.
         */
        @Composable get() = defaultTextStyleWith(fontWeight = FontWeight.Normal)
}
