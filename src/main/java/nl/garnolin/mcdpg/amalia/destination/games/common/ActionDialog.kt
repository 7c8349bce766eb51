/*
 * Shows a modal dialog in Jetpack Compose with a themed card holding an optional logo, a title, a
 * message and one call-to-action button, plus an optional close icon at the top-left corner.
 * ActionDialog wraps the content in BasicAlertDialog and stacks AlertDialogContent and CloseButton
 * in a Box. Colors, text styles, the logo and the button styling all come from LocalThemeData, so
 * a value for it must be provided above these composables. ActionDialogCtaButton picks the button
 * variant based on whether an icon is given. The file-wide opt-in allows the experimental
 * testTagsAsResourceId semantics property used below.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.IconCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * A [Dialog] with an optional logo, a title, a message and a call-to-action button.
 * The [ActionDialog]'s layout is as follows:
 *
 * --------------------------------------
 *               *Logo*
 *              *Title*
 *
 *              *Message*
 *
 *                *Cta*
 * ---------------------------------------
 *
 * The [ActionDialog]'s background uses the theme's material background color.
 */
@Composable
internal fun ActionDialog(
    title: String,
    message: String,
    ctaText: String,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    ctaIcon: ImageVector? = null,
    isCloseButtonVisible: Boolean = false,
    dismissOnClickOutside: Boolean = false,
) {
    // Both a back press and, when dismissOnClickOutside is true, an outside tap call onDismiss.
    // Nothing here holds the dialog's visibility, so the caller must stop composing ActionDialog
    // to close it. The caller's modifier goes on the inner Box, not on the dialog itself.
    // testTagsAsResourceId exposes the test tags as resource ids to UI automation tools.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag("ActionDialog"),
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside),
    ) {
        // Box draws its children in order, so CloseButton comes after the content to sit on top of
        // the card. If the two were swapped, the card's opaque background would cover the icon.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            AlertDialogContent(title, message, ctaIcon, ctaText, onCtaClick)
            CloseButton(isCloseButtonVisible, onDismiss)
        }
    }
}

@Stable
@Composable
internal fun AlertDialogContent(
    title: String,
    message: String,
    icon: ImageVector?,
    ctaText: String,
    onCtaClick: () -> Unit,
) {
    // The material theme supplies only the card background. The dialog theme supplies the logo,
    // its tint, the text styles and the button data.
    val material = LocalThemeData.current.material
    val dialog = LocalThemeData.current.dialog
    // Padding is applied after clip and background, so the space falls inside the rounded colored
    // card. The two padding calls give 40dp at the top and bottom and 20dp at the sides.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(material.colors.background)
            .fillMaxWidth()
            .padding(vertical = 40.dp)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no logo resource in the theme, both the image and its 20dp spacer are skipped, and
        // the title starts right below the top padding.
        dialog.icons.logo?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.height(30.dp),
                colorFilter = ColorFilter.tint(dialog.colors.logo),
            )
            Spacer(Modifier.height(20.dp))
        }
        Text(text = title, style = dialog.textStyles.title)
        Spacer(Modifier.height(10.dp))
        Text(text = message, style = dialog.textStyles.message)
        Spacer(modifier = Modifier.height(30.dp))
        ActionDialogCtaButton(
            icon = icon,
            text = ctaText,
            data = dialog.button,
            onClick = onCtaClick,
            modifier = Modifier.testTag("ActionDialogCtaButton"),
        )
    }
}

@Stable
@Composable
internal fun CloseButton(
    isCloseButtonVisible: Boolean,
    onDismiss: () -> Unit,
) {
    // When false, nothing is composed here, and the Box's size comes only from the content.
    if (isCloseButtonVisible) {
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .testTag("ActionDialogCloseButton"),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

@Composable
internal fun ActionDialogCtaButton(
    icon: ImageVector?,
    text: String,
    data: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both branches get the same text, theme data, click handler and modifier, so the caller's
    // test tag applies to whichever button is shown.
    if (icon != null) {
        IconCtaButton(
            text = text,
            icon = icon,
            buttonThemeData = data,
            onClick = onClick,
            modifier = modifier,
        )
    } else {
        TextCtaButton(
            text = text,
            buttonThemeData = data,
            onClick = onClick,
            modifier = modifier,
        )
    }
}
