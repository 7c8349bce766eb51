/*
 * Draws the online edition header as one full-width row, with a paper and date selector button on
 * the left and, only when the header carries toggle data, a rounded toggle on the right. The
 * header value flows down from EditionOnlineHeader into the selector, which cross-fades whenever a
 * new header arrives, and then into a button showing a tinted icon and a one-line label. User
 * actions go back up only through the two callbacks passed in, so this code holds no state of its
 * own.
 */
package nl.pellatix.edition.feature.edition.header

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.toggle.RoundedCornersToggle
import nl.pellatix.edition.ui.components.toggle.ToggleSelection

@Composable
internal fun EditionOnlineHeader(
    header: EditionHeaderViewData.OnlineHeader,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onPaperSelectorClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(all = Spacing.x200),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // Both the selector and the toggle box take weight 1, so with a toggle present they split the
    // width left after the spacer equally; without one, the selector alone takes all of it.
    EditionLiveHeaderPaperSelector(
        modifier = Modifier.weight(1F),
        header = header,
        onDatePickerClick = onPaperSelectorClick
    )
    Spacer(modifier = Modifier.width(Spacing.x050))
    // A null toggleViewData lays out no toggle box, leaving the spacer as the row's last child.
    header.toggleViewData?.let { toggleViewData ->
        Box(modifier = Modifier.weight(1F), contentAlignment = Alignment.CenterEnd) {
            RoundedCornersToggle(
                viewData = toggleViewData,
                onOptionSelected = { toggleSelection, _ ->
                    onToggleSelectionChange(toggleSelection)
                }
            )
        }
    }
}

@Composable
internal fun EditionLiveHeaderPaperSelector(
    modifier: Modifier = Modifier,
    header: EditionHeaderViewData.OnlineHeader,
    onDatePickerClick: () -> Unit
) = Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // AnimatedContent compares targetState by equality, so only a header not equal to the shown
    // one starts a transition, during which the old and new buttons overlap while one fades out
    // and the other fades in.
    AnimatedContent(
        targetState = header,
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        label = "archive name + select archive",
    ) { dropdownButtonViewData ->
        EditionPaperSelectorButton(
            header = dropdownButtonViewData,
            onDatePickerClick = onDatePickerClick,
        )
    }
}

@Composable
private fun EditionPaperSelectorButton(
    modifier: Modifier = Modifier,
    header: EditionHeaderViewData.OnlineHeader,
    onDatePickerClick: () -> Unit
) {
    // The text is computed once per composition and reused for the accessibility description and
    // the visible label, so the two always match.
    val datePickerButtonText = header.datePickerButtonText()
    Box(
        modifier = modifier
            .height(Size.x400)
            .padding(horizontal = Spacing.x050)
            .clickableWithRipple(
                onClick = { onDatePickerClick() },
                role = Role.Button
            )
            .clearAndSetSemantics {
                contentDescription = datePickerButtonText
            }
        ,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the text are also hidden from accessibility, so they add no separate
            // nodes beside the parent's description.
            Image(
                painter = painterResource(id = R.drawable.ic_archive_calendar),
                contentDescription = datePickerButtonText,
                modifier = Modifier.semantics { invisibleToUser() },
                colorFilter = ColorFilter.tint(AppTheme.colors.foregroundPrimary)
            )
            Text(
                text = datePickerButtonText,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.semantics { invisibleToUser() },
                style = header.datePickerButtonTextStyle[AppTheme.size]
            )
        }
    }
}
