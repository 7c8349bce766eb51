/*
 * Builds the push-notification settings list in Compose. fillPushSettingItems walks the sections
 * in order and adds items to a LazyListScope: first a header or spacer for the section title, then
 * one switch row per category. Every row gets the caller's modifier and the same isEnabled flag. A
 * toggle is reported upward as PushCategoryEnabledData carrying the category id, its resolved
 * title and the new state.
 */
package nl.pellatix.edition.push.ui.sections.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.push.ui.sections.model.PushCategory
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData
import nl.pellatix.edition.push.ui.sections.model.PushSection
import nl.pellatix.edition.push.ui.sections.model.toSwitchListItemViewData
import nl.pellatix.edition.ui.components.listitem.SwitchListItem
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun PushSettingSectionHeader(
    modifier: Modifier = Modifier,
    string: StyleableViewDataString
) {
    val accessibilityText = string.text()
    Box(
        modifier
            .clearAndSetSemantics {
                // Marking the node as a heading lets accessibility services jump from section to
                // section.
                heading()
                contentDescription = accessibilityText
            },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier
                .restrictedContentWidth()
                .padding(top = Spacing.x400, bottom = Spacing.x100),
            text = string.text(),
            textAlign = TextAlign.Start,
            style = string.style.get(AppTheme.size),
            color = MaterialTheme.colorScheme.onBackground
        )
        // The Box takes its size from the Text, including its Spacing.x100 bottom padding, so
        // aligning to BottomCenter draws the line in that padding just below the title.
        HorizontalDivider(
            modifier = Modifier
                .restrictedContentWidth()
                .align(Alignment.BottomCenter),
            thickness = Size.x0125,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

fun LazyListScope.fillPushSettingItems(
    modifier: Modifier,
    sections: List<PushSection>,
    isEnabled: Boolean,
    onCategoryCheckedChanged: (PushCategoryEnabledData) -> Unit
) {
    // A section with a null title adds no title item, and a blank title adds a Size.x200 spacer
    // instead of an empty header. Its categories still follow either way.
    sections.forEach { section ->
        section.title?.let { stringViewData ->
            item {
                if (stringViewData.text().isBlank()) {
                    Spacer(modifier = Modifier.height(Size.x200))
                } else {
                    PushSettingSectionHeader(
                        modifier = modifier,
                        string = stringViewData
                    )
                }
            }
        }
        // No key is given, so the lazy list identifies these rows by their position.
        items(section.categories) { category ->
            PushSettingItem(
                modifier = modifier,
                category = category,
                isEnabled = isEnabled,
                onCheckedChanged = onCategoryCheckedChanged
            )
        }
    }
}

@Composable
fun PushSettingItem(
    modifier: Modifier = Modifier,
    category: PushCategory,
    isEnabled: Boolean,
    onCheckedChanged: (PushCategoryEnabledData) -> Unit
) {
    // The title is resolved once here and reused both by the switch view data and inside the
    // change callback.
    val title = category.title()

    SwitchListItem(
        modifier = modifier.restrictedContentWidth(),
        viewData = category.toSwitchListItemViewData(isEnabled),
        onCheckChanged = remember(category, onCheckedChanged, title) {
            { checkedChanged: Boolean ->
                onCheckedChanged(
                    PushCategoryEnabledData(
                        categoryId = category.id,
                        categoryTitle = title,
                        enabled = checkedChanged
                    )
                )
            }
        }
    )
}
