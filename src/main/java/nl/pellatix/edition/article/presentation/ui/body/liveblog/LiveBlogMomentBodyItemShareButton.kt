/*
 * Draws a share icon at the end edge of a content-width row. Tapping the fixed-size box around the
 * icon plays a bounce and passes the same view data back through onClick, so the caller knows
 * which moment to share. The icon's tint comes from the view data's color, and the screen-reader
 * label sits on the box rather than on the icon.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogMomentShareButtonViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.modifier.clickableIconWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.social_share_R

@Composable
internal fun LiveBlogMomentShareButton(
    viewData: LiveBlogMomentShareButtonViewData,
    onClick: (LiveBlogMomentShareButtonViewData) -> Unit,
) {
    Row(
        modifier = Modifier
            .restrictedContentWidth(false),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is read here in composable scope because the semantics block below is not
        // composable and cannot call stringResource.
        val description = stringResource(R.string.Action_share_contentDescription)
        // The label goes on the tappable box, so screen readers announce the action on the element
        // that takes the click.
        Box(
            modifier = Modifier
                .semantics {
                    contentDescription = description
                }
                .size(Spacing.x600)
                .clickableIconWithBounce {
                    onClick(viewData)
                },
            contentAlignment = Alignment.Center,
        ) {
            // The content description is null so the icon is not announced a second time after the
            // box's label.
            Icon(
                painter = painterResource(Icons.social_share_R),
                contentDescription = null,
                tint = viewData.color(),
            )
        }
    }
}
