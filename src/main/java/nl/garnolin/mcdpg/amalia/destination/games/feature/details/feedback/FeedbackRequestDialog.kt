package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Shows the feedback request dialog only while visible is true. The dialog can be dismissed, and
 * both callbacks are passed straight through.
 */
@Composable
internal fun FeedbackRequestDialog(
    visible: Boolean,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // While hidden, nothing is composed, so no strings or icon resource are looked up.
    if (visible) {
        val stringProvider = LocalStringProvider.current
        val title = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestTitle)
        val message = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestMessage)
        val ctaButton = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestCta)

        val themeData = LocalThemeData.current
        // The icon comes from the current theme, so each theme can supply its own feedback image.
        val imageVector = ImageVector.vectorResource(themeData.dialog.icons.feedback)

        ActionDialog(
            title = title,
            message = message,
            ctaText = ctaButton,
            imageVector = imageVector,
            onCtaClick = onCtaClick,
            onDismiss = onDismiss,
            isDismissable = true,
            modifier = Modifier.testTag("FeedbackRequestDialog"),
        )
    }
}
