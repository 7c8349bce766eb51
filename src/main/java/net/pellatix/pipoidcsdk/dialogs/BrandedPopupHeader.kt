/*
 * Draws the top bar of a branded popup: an optional caller-supplied logo on the left, then a
 * header logo and a close icon pushed to the right, with a thin divider under the row. Light or
 * dark drawables are chosen from MaterialTheme.colors.isLight. Tapping the close icon only calls
 * onCancel, so dismissing the popup is left to the caller.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import net.pellatix.pipoidcsdk.R

/**
 * Generic header for branded popup
 * Contains header and close icon
 */
@Composable
fun BrandedPopupHeader(logo: Int?, onCancel: () -> Unit) {

    // This is read during composition and captured by the drawBehind lambda, which runs in draw
    // scope where composable reads are not possible.
    val divider = PopupTheme.colors.divider
    val headerLogo = if (MaterialTheme.colors.isLight) R.drawable.dpg_media_account_header_logo_light else R.drawable.dpg_media_account_header_logo_dark
    val closeButton = if (MaterialTheme.colors.isLight) R.drawable.button_close_light else R.drawable.button_close_dark

    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp)
            .height(40.dp)
            .drawBehind {
                // The draw area is the 40dp row inside the padding, so the line sits 10dp below
                // it, on the outer edge of the bottom padding. At density 2 that is y = 80 + 20 =
                // 100px, with a 2px stroke.
                drawLine(
                    color = divider, // Line color
                    start = Offset(0f, size.height + 10.dp.toPx()), // 10dp padding in Y
                    end = Offset(size.width, size.height + 10.dp.toPx()), // 10dp padding in Y
                    strokeWidth = 1.dp.toPx()
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        if (logo != null) {
            Image(
                painter = painterResource(id = logo),
                contentDescription = null,
                modifier = Modifier
                    .height(35.dp)
            )
        }
        // Takes all the width left over, so the header logo and close icon stay at the right edge
        // even when no logo is given.
        Spacer(Modifier.weight(1f))

        Image(
            painter = painterResource(id = headerLogo), contentDescription = null,
        )
        // Top alignment overrides the row's Bottom alignment for this icon only, and the test tag
        // lets UI tests find it.
        Icon(
            painter = painterResource(id = closeButton),
            contentDescription = stringResource(R.string.close_dialog),
            modifier = Modifier
                .align(Alignment.Top)
                .height(16.dp)
                .semantics(mergeDescendants = false) { testTag = "closeCross" }
                .clickable {
                    onCancel.invoke()
                },
            tint = MaterialTheme.colors.onSurface
        )
    }
}
