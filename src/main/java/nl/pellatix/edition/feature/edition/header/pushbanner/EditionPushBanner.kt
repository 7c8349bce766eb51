/*
 * Draws a full-width bordered banner row holding a message, an outlined open button and a close
 * icon, all styled from EditionPushBannerViewData. Colours and text in the view data are invoked
 * here to resolve them during composition. Clicks on the button and the icon go to onOpenClick and
 * onCloseClick.
 */
package nl.pellatix.edition.feature.edition.header.pushbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.close_R

/**
 * Both callbacks default to no-ops, so a caller that omits them gets tappable controls that do
 * nothing.
 */
@Composable
fun EditionPushBanner(
    viewData: EditionPushBannerViewData,
    onCloseClick: () -> Unit = {},
    onOpenClick: () -> Unit = {},
) {
    // The border comes before the background and the padding, so it traces the outer edge and the
    // Spacing.x200 padding sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(Size.x0125, viewData.pushBannerBoarderColor())
            .background(AppTheme.colors.backgroundPrimary)
            .padding(Spacing.x200),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = viewData.message.text?.invoke() ?: defaultMessage,
            style = viewData.message.style,
            color = viewData.message.textColor(),
        )

        Spacer(Modifier.width(Size.x200))

        // The button is a fixed height but only as wide as its label plus horizontal padding. Its
        // border takes the button shape so the outline follows that shape.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(Size.x400)
                .border(
                    Size.x0125,
                    viewData.button.borderColor(),
                    viewData.button.shape,
                )
                .clickableWithRipple(
                    role = Role.Button,
                    onClick = onOpenClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.EditionViewer_newEditionAvailableAlert_openButton),
                modifier = Modifier.padding(horizontal = Spacing.x125),
                style = viewData.button.style,
                color = viewData.button.textColor(),
            )
        }

        Spacer(Modifier.width(Spacing.x100))

        // The close target has no size of its own, so it is only as large as the icon inside it.
        Box(
            modifier = Modifier.clickableWithRipple(
                role = Role.Button,
                onClick = onCloseClick,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(id = Icons.close_R),
                contentDescription = "sluiten",
                tint = AppTheme.colors.foregroundPrimary,
            )
        }
    }
}

/**
 * Because the getter is composable, it can only be read during composition. It joins the title and
 * description resources with one space on each read.
 */
val defaultMessage: String
    @Composable get() =
        stringResource(R.string.Eom_Feed_Push_Title) + " " + stringResource(R.string.Eom_Feed_Push_Description)
