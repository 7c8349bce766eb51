/*
 * Renders one native-ad label as Compose text, taken literally or parsed from HTML for rich
 * labels, and styled from the model's colors, font, shadow, line height, padding, border and
 * background. When the model sets a minimum text size, the layout callback shrinks the font by 5%
 * per layout pass while the text overflows its height, and the text is not drawn until that loop
 * settles. For rich labels, a tap is mapped through the last stored text layout to a character
 * offset, and any "URL" annotation there is opened with the platform URI handler.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import android.content.ActivityNotFoundException
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FontHelper
import be.pellatix.advertising.banner.xandr.util.toAnnotatedString

import kotlin.math.max

/**
 * The fontHelper parameter defaults to the FontHelper object and is used only to turn the model's
 * font into a font family.
 */
internal data class TextViewModel(
    private val nativeAdModel: NativeAdModel.AbstractLabel,
    private val text: String,
    private val alignment: TextAlign = TextAlign.Unspecified,
    private val fontHelper: FontHelper = FontHelper
) : NativeAdViewModel() {
    private fun parseHTMLString(text: String, color: Color): AnnotatedString {
        // Compact mode with single line-break separators keeps list items and paragraphs from
        // gaining blank lines between them.
        val flags = HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
        val spannableText = SpannableString.valueOf(HtmlCompat.fromHtml(text, flags))
        return spannableText.toAnnotatedString(color)
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The text is only drawn once its final layout (and font size) is settled
        val layoutCalculated = remember { mutableStateOf(false) }
        val textColor = buildColor(nativeAdModel.textColor)

        val shadowColor = nativeAdModel.shadow?.color?.let { buildColor(it) } ?: Color.Black
        // A missing weight falls back to the normal weight of 400.
        val fontWeight = FontWeight(nativeAdModel.textFontWeight ?: FontWeight.Normal.weight)
        val fontFamily = nativeAdModel.textFont?.let {
            fontHelper.buildFontFamily(LocalContext.current, it)
        }
        val density = LocalDensity.current
        // The corner radius is cut to whole dp before conversion, because
        // RoundedCornerShape(Float) takes pixels; a radius of 4.7 becomes 4dp.
        val radius = with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // The style is remembered without keys so that font-size reductions made by the layout
        // callback survive recomposition, which also means style inputs are read only on the first
        // composition.
        val textStyle = remember {
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.textSize.sp,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    shadow = nativeAdModel.shadow?.let {
                        Shadow(
                            color = shadowColor,
                            offset = it.offset?.let { offset ->
                                Offset(
                                    offset.x,
                                    offset.y,
                                )
                            } ?: Offset.Zero,
                            blurRadius = it.blur,
                        )
                    },
                    textAlign = alignment,
                    lineHeight = nativeAdModel.lineHeight?.em ?: TextUnit.Unspecified,
                )
            )
        }

        // Holds the latest layout so that the tap handler can map a touch position to a character
        // offset.
        val textLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
        val layoutCallback = nativeAdModel.minimumTextSize?.let { minimumTextSize ->
            val minimumSize = minimumTextSize.toFloat()
            remember(minimumSize) {
                { result: TextLayoutResult ->
                    // Shrink the font step by step until the text fits or the minimum size is reached
                    if (!layoutCalculated.value && result.didOverflowHeight && textStyle.value.fontSize.value > minimumSize) {
                        // Each shrink changes the style, which triggers a new layout and another
                        // callback. For example, 20sp becomes 19, then 18.05, and so on; with a
                        // minimum of 10, a size of 10.2 becomes 9.69 and is clamped to 10. The
                        // next pass then fails the size check and marks the layout settled.
                        // layoutCalculated is never reset, so no shrinking happens after that.
                        val fontSize = max((textStyle.value.fontSize.value * .95f), minimumSize)
                        textStyle.value = textStyle.value.copy(fontSize = fontSize.sp)
                    } else {
                        layoutCalculated.value = true
                    }
                    // The result is stored on every pass, including the shrinking ones.
                    textLayout.value = result
                }
            }
        } ?: remember {
            {
                // With no minimum size there is no fitting step, so the first layout makes the
                // text drawable.
                layoutCalculated.value = true
                textLayout.value = it
            }
        }

        // Only rich labels are parsed as HTML; any markup in other labels is shown as literal
        // text.
        val parsedText = if (nativeAdModel is NativeAdModel.RichLabel) {
            parseHTMLString(text, textColor)
        } else buildAnnotatedString { append(text) }

        val urlHandler = LocalUriHandler.current
        val onClickLink = remember(parsedText, urlHandler) {
            { charOffset: Int ->
                val annotation = parsedText.getStringAnnotations("URL", charOffset, charOffset).firstOrNull()

                // Only the first annotation at the exact tapped offset is used. If there is none,
                // nothing happens, and a URI that cannot be opened is logged rather than rethrown.
                try {
                    if (annotation != null) urlHandler.openUri(annotation.item)
                } catch (e: ActivityNotFoundException) {
                    log("Couldn't open given url: ${annotation?.item}")
                } catch (e: IllegalArgumentException) {
                    log("Couldn't open given url: ${annotation?.item}")
                }
            }
        }
        val linkModifier =
            if (nativeAdModel is NativeAdModel.RichLabel) {
                // Keying on onClickLink restarts the gesture detector when the text or the URI
                // handler changes. Taps that arrive before the first layout are ignored.
                Modifier.pointerInput(onClickLink) {
                    detectTapGestures { pos ->
                        textLayout.value?.let {
                            val charOffset = it.getOffsetForPosition(pos)
                            onClickLink(charOffset)
                        }
                    }
                }
            } else Modifier

        // Modifier order matters here. The height and outer padding come first; the border and the
        // clip share one shape so the background stays inside the rounded corners; the inner
        // padding then insets the text and the tap area. The draw gate comes last, so only the
        // text itself stays hidden while its size settles, and the border and background are still
        // drawn.
        Text(
            text = parsedText,
            modifier = modifier
                .then(nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier)
                .padding(
                    start = nativeAdModel.padding.left.toFloat().dp,
                    top = nativeAdModel.padding.top.toFloat().dp,
                    end = nativeAdModel.padding.right.toFloat().dp,
                    bottom = nativeAdModel.padding.bottom.toFloat().dp,
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = buildColor(nativeAdModel.borderColor),
                    shape = RoundedCornerShape(radius),
                )
                .clip(RoundedCornerShape(radius))
                .background(color = buildColor(nativeAdModel.backgroundColor))
                .padding(
                    start = nativeAdModel.innerPadding.left.toFloat().dp,
                    top = nativeAdModel.innerPadding.top.toFloat().dp,
                    end = nativeAdModel.innerPadding.right.toFloat().dp,
                    bottom = nativeAdModel.innerPadding.bottom.toFloat().dp,
                )
                .then(linkModifier)
                .drawWithContent { if (layoutCalculated.value) drawContent() },
            overflow = TextOverflow.Ellipsis,
            maxLines = nativeAdModel.maxLines,
            onTextLayout = layoutCallback,
            style = textStyle.value
        )
    }
}
