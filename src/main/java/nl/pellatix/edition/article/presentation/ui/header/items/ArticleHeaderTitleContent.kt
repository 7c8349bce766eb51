/*
 * Lays out the article header title inside two nested width caps. The outer box caps the title at
 * a container width for the current screen size. The inner column caps it further at its own
 * maximum width, and the header alignment places that column inside the box. The column holds the
 * title text, an optional short divider and a trailing gap, all sized per screen size.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderTitleViewData
import nl.pellatix.edition.ui.components.modifier.screenElementHorizontalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
fun ArticleHeaderTitleContent(
    modifier: Modifier = Modifier,
    title: HeaderTitleViewData,
    alignment: HeaderItemHorizontalAlignment,
) {
    // containerWidth sets the outer width cap and also drives the horizontal padding, so both
    // change together when the screen size changes.
    val containerWidth = title.containerWidth.get(
        size = AppTheme.size,
    )
    // widthIn before fillMaxWidth makes the box take all available width up to containerWidth and
    // no more.
    Box(
        modifier = modifier
            .widthIn(max = containerWidth)
            .fillMaxWidth(),
        contentAlignment = alignment.toContentAlignment(),
    ) {
        // The padding comes after the width cap, so it eats into the capped width rather than
        // adding to it. containerWidth is truncated to whole dp for the padding lookup, so 600.5dp
        // becomes 600.
        Column(
            modifier = Modifier
                .widthIn(max = title.maxWidth.get(AppTheme.size))
                .fillMaxWidth()
                .padding(
                    screenElementHorizontalPadding(containerWidth.value.toInt()),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = alignment.toHorizontalAlignment(),
        ) {
            Text(
                text = title.text(resources()),
                color = title.foregroundColor.invoke(),
                textAlign = title.textAlign,
                style = title.textStyle.get(AppTheme.size).copy(
                    hyphens = Hyphens.Auto,
                ),
            )
            // When enabled, a 75dp rule sits X250 below the text. The column's horizontal
            // alignment places it, so it lines up with the title's alignment.
            if (title.bottomDivider) {
                Spacer(
                    modifier = Modifier.height(Spacing.X250),
                )
                HorizontalDivider(
                    modifier = Modifier.width(75.dp),
                    thickness = 1.dp,
                    color = AppTheme.colors.foregroundPrimary,
                )
            }

            // The trailing gap is added whether or not the divider is shown, and its height
            // depends on screen size.
            Spacer(
                modifier = Modifier.height(
                    title.bottomSpacing.get(AppTheme.size),
                ),
            )
        }
    }
}
