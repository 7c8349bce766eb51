/*
 * Draws a native-ad button with Jetpack Compose, styled from the button model: corner radius,
 * background and border colours, padding and an optional size. A nested TextViewModel draws the
 * label centred inside. Each click launches the suspend click handler in a coroutine scope
 * remembered by the composition, passing the carousel index (null when none was given).
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import kotlinx.coroutines.launch

internal data class ButtonViewModel(
    val nativeAdModel: NativeAdModel.AbstractButton,
    val text: String,
    val clickHandler: suspend (Int?) -> Unit,
    val indexInCarousel: Int? = null,
    val testTag: String = "",
) : NativeAdViewModel() {


    @Composable
    override fun ComposedView(modifier: Modifier) {
        val density = LocalDensity.current
        // The radius is cut to a whole number of dp and then turned into pixels for
        // RoundedCornerShape; for example 8.7 becomes 8 dp, which is 16 px at density 2.
        val cornerRadius = with(density) {
            nativeAdModel.cornerRadius.toInt().dp.toPx()
        }

        // onClick is not a suspend lambda, so the handler runs in this scope, which is cancelled
        // when the button leaves the composition.
        val scope = rememberCoroutineScope()

        MaterialTheme {

            val colors = ButtonDefaults.buttonColors(
                containerColor = nativeAdModel.backgroundColor.buildColor(),
            )

            // With no inner padding the label fills the button; spacing comes only from the model
            // padding set on the modifier.
            val contentPadding = PaddingValues(0.dp)
            val shape: Shape = RoundedCornerShape(cornerRadius)
            val border = BorderStroke(nativeAdModel.borderWidth.toFloat().dp, nativeAdModel.borderColor.buildColor())

            // Padding comes before width and height, so it lies outside the sized button. A null
            // size or dimension adds an empty Modifier, and the button wraps its content.
            Button(
                shape = shape,
                colors = colors,
                border = border,
                contentPadding = contentPadding,
                onClick = { scope.launch {clickHandler.invoke(indexInCarousel) } },
                modifier = modifier
                    .padding(
                        start = nativeAdModel.padding.left.toFloat().dp,
                        top = nativeAdModel.padding.top.toFloat().dp,
                        end = nativeAdModel.padding.right.toFloat().dp,
                        bottom = nativeAdModel.padding.bottom.toFloat().dp
                    )
                    .then(nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().toFloat().dp) } ?: Modifier)
                    .then(nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().toFloat().dp) } ?: Modifier)
                    .testTag(testTag)
            ) {
                val viewModel = TextViewModel(nativeAdModel.label, text, alignment = TextAlign.Center)
                viewModel.ComposedView(modifier = Modifier)
            }
        }
    }
}
