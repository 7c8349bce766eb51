/*
 * Defines this brand's toolbar look: a tint color for toolbar images, a 20 sp title in the regular
 * weight of the Capitolium head family, a fixed size for the toolbar image and a 1 dp underline.
 * The title reads its font family from VolkskrantWhiteLabelStyles, so font changes there carry
 * into the toolbar.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.components.toolbar.ToolbarStyle

object VolkskrantToolbarStyle : ToolbarStyle {
    override val toolbarImageTintColor: Color
        @Composable get() = colorResource(R.color.default_image_tint)

    override val toolbarTextStyle: TextStyle
        @Composable get() = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = VolkskrantWhiteLabelStyles.capitoliumHeadFontFamily
        )

    /**
     * Fixes the image box at 191 by 24 dp, appended after any modifiers already on the receiver.
     */
    override fun Modifier.imageContentModifier() = this
        .width(191.dp)
        .height(24.dp)

    override val underlineThickness: Dp
        @Composable get() = 1.dp
}
