/*
 * Stacks a column teaser's label, sublabel and title in one Column, each shown only when its
 * element and value are present. The label's pixel width is measured through onSizeChanged and
 * kept in remembered state. That width is read back to size a notch divider above the label. The
 * divider is drawn at zero width on first composition and widens once the label has been laid out
 * and the state write triggers recomposition. Colors, typography and the divider thickness come
 * from AppTheme.
 */
package nl.pellatix.edition.feed.ui.view.teasers.columnteaser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserSublabelString
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserTitleString
import nl.pellatix.ui.compose.AppTheme

@Composable
fun ColumnTeaserContent(
    modifier: Modifier,
    labelElement: TeaserLabelElement? = null,
    titleElement: TeaserTitleElement? = null,
    introElement: TeaserIntroElement? = null
) {
    // Label width in pixels, starting at 0 and remembered across recompositions so the divider
    // keeps the last measured width.
    val labelWidth: MutableState<Int> = remember { mutableStateOf(0) }
    Column(modifier = modifier) {
        // When the label element exists but has no label, a 10dp spacer replaces the label's top
        // padding so the sublabel keeps the same offset.
        labelElement?.let { element ->
            element.label?.let {
                Column {
                    // Notch divider above the label, as wide as the measured label
                    if (AppTheme.dimensions.columnTeaserNotchDivider > 0.dp) {
                        // The stored pixel width is converted with the current density, so a 120
                        // px label at density 2 gives a 60dp divider.
                        Divider(
                            modifier = Modifier.width(with(LocalDensity.current) { labelWidth.value.toDp() }),
                            color = AppTheme.colors.textPrimary,
                            thickness = AppTheme.dimensions.columnTeaserNotchDivider
                        )
                    }
                    // The padding is only on top, so the width that onSizeChanged reports is the
                    // text's own width; each new value writes state and resizes the divider.
                    Text(
                        text = it.toColumnTeaserLabelString(),
                        color = AppTheme.typography.columnTeaser.label.color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.columnTeaser.label,
                        modifier = Modifier
                            .onSizeChanged { labelWidth.value = it.width }
                            .padding(top = 10.dp)
                    )
                }
            } ?: Spacer(Modifier.height(10.dp))
            // The sublabel does not depend on the label and still shows after the spacer; with
            // maxLines 1 and no overflow set, long text is clipped.
            element.subLabel?.let {
                Text(
                    text = it.toColumnTeaserSublabelString(),
                    color = AppTheme.typography.columnTeaser.sublabel.color,
                    maxLines = 1,
                    style = AppTheme.typography.columnTeaser.sublabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp)
                )
            }
        }

        // The title has no line limit, so it wraps over as many lines as it needs.
        titleElement?.value?.let {
            Text(
                text = it.toColumnTeaserTitleString(),
                color = AppTheme.typography.columnTeaser.title.color,
                style = AppTheme.typography.columnTeaser.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimensions.firstLineAndTitlePadding)
            )
        }
    }
}
