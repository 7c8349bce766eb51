/*
 * Renders a tappable row that sends the user to the system notification settings and tells the
 * caller when they come back. PushSettingLink reads the view state to decide whether the row
 * appears at all. It wires the click to openNotificationSettings together with an activity-result
 * launcher. PushSettingLinkContent draws the row itself: a title, an optional warning, an optional
 * trailing icon and a divider below. The launcher is created before the view state is checked, so
 * it stays registered whether the row is shown or hidden.
 */
package nl.pellatix.edition.push.ui.sections.view

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.push.ui.extension.openNotificationSettings
import nl.pellatix.edition.push.ui.sections.model.PermissionSettingLinkViewState
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.ShimmerConfig

@Composable
fun PushSettingLink(
    modifier: Modifier = Modifier,
    viewState: PermissionSettingLinkViewState,
    onNotificationSettingsClosed: () -> Unit,
) {
    val context = LocalContext.current
    // The lambda runs when an activity started through this launcher returns. The result code and
    // data are ignored, and only the return itself is passed on to the caller.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        onNotificationSettingsClosed()
    }
    when (viewState) {
        // Hidden emits nothing at all, not even the divider.
        PermissionSettingLinkViewState.Hidden -> Unit
        is PermissionSettingLinkViewState.Shown -> {
            PushSettingLinkContent(
                modifier = modifier,
                title = viewState.title,
                warning = viewState.warning,
                painter = painterResource(R.drawable.ic_setting_link),
                onClick = {
                    openNotificationSettings(
                        context = context,
                        resultLauncher = launcher
                    )
                }
            )
        }
    }
}

@Composable
fun PushSettingLinkContent(
    modifier: Modifier = Modifier,
    title: StyleableViewDataString,
    warning: StyleableViewDataString? = null,
    painter: Painter? = null,
    onClick: () -> Unit,
) {
    // Title and warning are announced together as a single button
    val description = "${title.text()}, ${warning?.text?.invoke() ?: ""}"
    // clearAndSetSemantics drops the children's own semantics, so accessibility services see one
    // node with the combined description and a button role. The click handler covers the whole
    // padded row.
    Row(
        modifier = modifier
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.Button
            }
            .clickableWithBounce(
                onClick = onClick
            )
            .padding(vertical = Spacing.x150)
            .restrictedContentWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // weight(1f) gives the text column all the width left over after the icon, so long titles
        // wrap instead of pushing the icon off the row.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier.padding(end = Spacing.x100),
                text = title.text(),
                style = title.style.get(size = AppTheme.size),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Start
            )
            // The warning line is drawn only when a warning is passed. If the warning string
            // carries no colour of its own, it falls back to the theme's error colour.
            warning?.let { warningText ->
                Text(
                    modifier = Modifier
                        .padding(
                            top = Spacing.x050,
                            end = Spacing.x100
                        ),
                    text = warningText.text(),
                    style = warningText.style.get(size = AppTheme.size),
                    color = warningText.color?.invoke() ?: MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Start
                )
            }
        }
        // The image has a null description because the row's merged semantics already describe the
        // action. While shimmer is active its alpha is 0, which hides it but keeps its 14 dp slot,
        // so the layout does not shift.
        painter?.let {
            Image(
                modifier = Modifier
                    .size(14.dp),
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                alpha = if (ShimmerConfig.isShimmer) 0f else 1f
            )
        }
    }
    // The divider is emitted after the Row rather than inside it, so it lands in the caller's
    // layout. It reuses the caller's modifier and applies the content width restriction again.
    HorizontalDivider(
        modifier = modifier.restrictedContentWidth()
    )
}
