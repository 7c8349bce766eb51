package nl.pellatix.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/*
 * Whole-screen states of a list screen such as search: nothing asked yet, loading, and no results.
 */

/** Shows [label] in the middle of the screen before anything was asked for. */
@Composable
fun Empty(label: @Composable () -> Unit) = CenteredState(label)

/** Shows [label] in the middle of the screen when a query found nothing. */
@Composable
fun NoResults(label: @Composable () -> Unit) = CenteredState(label)

/** A spinner in the middle of the screen, in [color]. */
@Composable
fun Loading(color: Color) = CenteredState { CircularProgressIndicator(color = color) }

/** A centred text, as the label of a state view or a placeholder. */
fun simpleLabel(text: String, textStyle: TextStyle = TextStyle.Default): @Composable () -> Unit = {
    Text(text = text, style = textStyle, textAlign = TextAlign.Center)
}

/** A centred text from a string resource. */
fun simpleLabel(@StringRes text: Int, textStyle: TextStyle = TextStyle.Default): @Composable () -> Unit = {
    Text(text = stringResource(text), style = textStyle, textAlign = TextAlign.Center)
}

@Composable
private fun CenteredState(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(BrandDimensions.paddingHorizontal),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
