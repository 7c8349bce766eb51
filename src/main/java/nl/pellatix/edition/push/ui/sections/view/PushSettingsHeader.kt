/*
 * Renders the optional push-settings header. The view-state wrapper decides whether anything
 * shows, and the content function draws text or an image from the header model. The wrapper
 * supplies the modifier, so width limit, heading semantics and vertical spacing apply to whichever
 * element is drawn.
 */
package nl.pellatix.edition.push.ui.sections.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.push.ui.sections.model.PushSettingsHeader
import nl.pellatix.edition.push.ui.sections.model.PushSettingsHeaderViewState
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun PushSettingsHeaderView(
    viewState: PushSettingsHeaderViewState,
) {
    when (viewState) {
        is PushSettingsHeaderViewState.Shown -> {
            // mergeDescendants makes accessibility services treat the header as one heading node.
            // Padding is applied after the width restriction.
            PushSettingsHeaderContent(
                modifier = Modifier
                    .restrictedContentWidth()
                    .semantics(mergeDescendants = true) { heading() }
                    .padding(vertical = Spacing.x300),
                header = viewState.header,
            )
        }

        // Hidden emits nothing, so no space is reserved for the header.
        PushSettingsHeaderViewState.Hidden -> Unit
    }
}

@Composable
internal fun PushSettingsHeaderContent(
    modifier: Modifier = Modifier,
    header: PushSettingsHeader,
) {
    // The caller's modifier goes onto the single drawn element. The text style is resolved for the
    // current AppTheme.size, and the image description comes from invoking the ViewDataString.
    when (header) {
        is PushSettingsHeader.Text -> Text(
            modifier = modifier,
            text = header.title.text(),
            color = MaterialTheme.colorScheme.onBackground,
            style = header.title.style.get(AppTheme.size),
            textAlign = TextAlign.Center,
        )

        is PushSettingsHeader.Image -> Image(
            modifier = modifier,
            painter = painterResource(id = header.imageRes),
            contentDescription = header.contentDescription(),
        )
    }
}
