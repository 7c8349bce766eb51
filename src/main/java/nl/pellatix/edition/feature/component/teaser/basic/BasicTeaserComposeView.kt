/*
 * Renders one basic teaser as a vertical stack: an optional divider above the branded teaser view.
 * The item, section type and interaction callback go straight through to that view, and the
 * composable keeps no state of its own.
 */
package nl.pellatix.edition.feature.component.teaser.basic

import nl.pellatix.edition.feature.component.TeaserInteraction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.teaser.generic.BrandedBasicTeaserView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * Stateless. Every parameter comes from the caller, and every teaser interaction is forwarded
 * through onInteraction rather than handled here.
 */
@Composable
fun BasicTeaserComposeView(
    item: BasicTeaserViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    showDivider: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider is always composed first, and showDivider only sets its visible flag. Its
        // horizontal padding is resolved from the theme against the current AppTheme.size.
        BrandedDivider(
            color = LegacyAppTheme.colors.dividerColor,
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding.get(AppTheme.size)),
            visible = showDivider
        )
        // Because of the Column order, the teaser content always sits below the divider slot.
        BrandedBasicTeaserView(
            teaser = item,
            sectionType = sectionType,
            onInteraction = onInteraction
        )
    }
}
