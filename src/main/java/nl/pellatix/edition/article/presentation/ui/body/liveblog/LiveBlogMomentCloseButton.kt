/*
 * Renders a full-width column holding one bordered, tappable row that shows the view data's title,
 * resolved against the app resources. Tapping the row plays a bounce and calls onClick with no
 * arguments. The row is centred and capped at the theme's maximum content width for the current
 * screen size. Its border colour, corner radius and text style all come from viewData.style.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogMomentCloseButtonViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun LiveBlogMomentCloseButton(
    viewData: LiveBlogMomentCloseButtonViewData,
    onClick: () -> Unit,
) {
    // The title is resolved once per composition and shared by the Text below.
    val title = viewData.title(resources())

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing.x400),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .widthIn(max = AppTheme.dimensions.contentMaxWidth.get(AppTheme.size))
                .border(
                    width = 1.dp,
                    color = viewData.style.borderColor(),
                    shape = RoundedCornerShape(size = viewData.style.cornerRadius),
                )
                .clickableWithBounce { onClick() }
                .padding(horizontal = Spacing.x200, vertical = Spacing.x150),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Long titles stay on one centred line and end in an ellipsis instead of wrapping and
            // making the button taller.
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = viewData.style.textStyle.get(AppTheme.size),
            )
        }
    }
}
