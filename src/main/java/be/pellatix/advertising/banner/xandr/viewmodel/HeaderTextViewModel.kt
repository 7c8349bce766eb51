/*
 * Draws a header label as a Compose row, with the text in the middle and a thin divider line on
 * each side. Both lines take equal shares of the width the text leaves over, so the text stays
 * centred. Text colour, size and font, line colour, padding, border and corner radius all come
 * from nativeAdModel, and the words come from text. ComposedView has to run inside a composition,
 * because it reads LocalDensity and LocalContext.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FontHelper

public data class HeaderTextViewModel(
    public val nativeAdModel: NativeAdModel.HeaderText,
    public val text: String,
    public val fontHelper: FontHelper = FontHelper
) : NativeAdViewModel() {

    @Composable
    public override fun ComposedView(modifier: Modifier) {
        // Both colours are converted through buildColor again on every recomposition.
        val textColor = nativeAdModel.label.textColor.buildColor()
        val lineColor = nativeAdModel.lineColor.buildColor()
        // Corner radius in pixels
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // This is null when the label has no textFont, so the TextStyle uses the default font
        // family.
        val fontFamily = nativeAdModel.label.textFont?.let { fontHelper.buildFontFamily(LocalContext.current, it) }

        // Rebuilt whenever the colour, size or font resolved above changes.
        val textStyle = remember(textColor, nativeAdModel.label.textSize, fontFamily) {
            // The style is read back through textStyle.value in the Text below.
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.label.textSize.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }

        // Each side Box has weight 1f, so they split the width left after the Text is measured.
        // For example, a 300dp row with 100dp of text gives each Box 100dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding comes before background, so only 90dp of a 100dp box is painted. That
            // leaves a 10dp gap next to the text.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(end = 10.dp)
                    .background(lineColor)
            )
            // The caller's modifier applies only to the Text, not to the Row. Padding comes first,
            // so the border and clip sit inside it. RoundedCornerShape gets the radius in pixels,
            // so a cornerRadius of 8 at density 2 gives 16px corners.
            Text(
                text = text, modifier = modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    )
                    .border(
                        width = nativeAdModel.borderWidth.dp,
                        color = nativeAdModel.borderColor.buildColor(),
                        shape = RoundedCornerShape(cornerRadius)
                    )
                    .clip(RoundedCornerShape(cornerRadius)), overflow = TextOverflow.Ellipsis, style = textStyle.value
            )
            // Mirrors the left line, with its 10dp gap on the start side next to the text.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(start = 10.dp)
                    .background(lineColor)
            )
        }
    }
}
