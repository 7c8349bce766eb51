/*
 * Toolbar style that draws no underline and supplies the title text style and image tint. The
 * getters are composable so that the tint can be read from resources in the current composition.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.components.toolbar.ToolbarStyle

object NoShadowToolbarStyle : ToolbarStyle {

    /**
     * The empty body places nothing in the constraint layout under the content reference, so no
     * line appears beneath the toolbar.
     */
    @Composable
    override fun Underline(
        modifier: Modifier,
        constraintLayoutScope: ConstraintLayoutScope,
        contentReference: ConstrainedLayoutReference
    ) {
        // do nothing
    }

    override val toolbarTextStyle: TextStyle
        /**
         * No color is set, so the text color stays unspecified and is decided where the style is
         * applied.
         */
        @Composable get() = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = VolkskrantWhiteLabelStyles.capitoliumHeadFontFamily,
        )

    override val toolbarImageTintColor: Color
        @Composable get() {
            return colorResource(id = R.color.default_image_tint)
        }

}
