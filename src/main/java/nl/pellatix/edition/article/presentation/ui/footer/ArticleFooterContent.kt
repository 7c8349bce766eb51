/*
 * Adds the article footer to a lazy list, choosing by footer kind; only the advertorial kind adds
 * an item, built from its info banner. That item is a column holding the banner message in a
 * width-restricted, padded box on the banner's background colour, followed by a spacer whose
 * height depends on screen width.
 */
package nl.pellatix.edition.article.presentation.ui.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.footer.FooterViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal fun LazyListScope.articleFooterContent(
    footer: FooterViewData,
) {
    // The empty kind adds no items to the list.
    when (footer) {
        is FooterViewData.Advertorial -> articleFooterAdvertorialContent(
            viewData = footer,
        )
        is FooterViewData.Empty -> {
            // no-op
        }
    }
}

internal fun LazyListScope.articleFooterAdvertorialContent(
    viewData: FooterViewData.Advertorial,
) = with(viewData.infoBanner) {
    item {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Modifier order matters here: background comes before padding, so the colour also
            // fills the padded area around the text.
            Text(
                modifier = Modifier
                    .restrictedContentWidth()
                    .background(backgroundColor.invoke())
                    .padding(Spacing.x200),
                text = message.text(),
                color = AppTheme.colors.foregroundPrimary,
                style = message.style.get(AppTheme.size),
            )

            // Large-width screens get Spacing.x500 below the banner; every other width gets
            // Spacing.x400.
            val bottomSpacing = when {
                AppTheme.size.width.isLarge -> Spacing.x500
                else -> Spacing.x400
            }

            Spacer(modifier = Modifier.height(height = bottomSpacing))
        }
    }
}
