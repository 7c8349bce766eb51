package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog

@Composable
fun PushSubscribedDialog(isVisible: Boolean, onClose: () -> Unit) {
    // When hidden, nothing is composed, so the string lookups only run while the dialog shows.
    if (isVisible) {
        val stringProvider = LocalStringProvider.current
        // Dismissing and confirming both just call onClose. The test tag lets UI tests find the
        // dialog.
        ActionDialog(
            title = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogTitle),
            message = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogMessage),
            confirmLabel = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogClose),
            onDismiss = onClose,
            onConfirm = onClose,
            modifier = Modifier.testTag("PushSubscribedDialog"),
            isDestructive = false,
            isSingleAction = true
        )
    }
}
