/*
 * Renders an archive error message centered in the available space, taking the text and its style
 * from the view data and always drawing it in one fixed neutral color.
 */
package nl.pellatix.edition.archive.presentation.ui.body.error

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

/**
 * Both RawColor arguments are the same neutral_800 value, so the error text keeps one color in
 * either case RawColor distinguishes.
 */
internal val errorTextColor: RawColor =
    RawColor(AppLightColors.neutral_800, AppLightColors.neutral_800)

@Composable
fun ArchiveBodyErrorScreen(errorViewData: ArchiveErrorViewData) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The align modifier on this child overrides the Box's TopStart alignment, and
        // fillMaxWidth together with TextAlign.Center centers the lines horizontally across the
        // padded width.
        Text(
            text = errorViewData.text.text(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.x200)
                .align(Alignment.Center),
            color = errorTextColor(),
            textAlign = TextAlign.Center,
            style = errorViewData.text.style.get(),
        )
    }
}
