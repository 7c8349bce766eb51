/*
 * Renders a box of push-notification settings in Compose: a title and description read out
 * together as one accessibility heading, an optional permission link, and a wrapping row of
 * category items. PushBox chooses one of two looks from viewData.drawBrackets. With brackets, it
 * draws background hooks behind the box and pads the content on all sides. Without them, it puts a
 * divider above the box and pads only the bottom. A category item click passes a
 * PushCategoryEnabledData to onClick, while the permission link calls onPermissionClick.
 */
package nl.pellatix.edition.push.ui.box.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import nl.pellatix.edition.push.ui.box.PushBoxItemViewData
import nl.pellatix.edition.push.ui.box.PushBoxLinkViewState
import nl.pellatix.edition.push.ui.box.PushBoxTitleViewData
import nl.pellatix.edition.push.ui.box.PushBoxViewData
import nl.pellatix.edition.ui.components.divider.BrandedDivider
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme
import nl.pellatix.ui.compose.decoration.drawBackgroundHooks
import nl.pellatix.ui.icon.link_redirection

/**
 * Used as the gap above the description, the gap above the permission link and the space between
 * the link text and its icon.
 */
private val verticalSpacing = Spacing.x150

@Composable
internal fun PushBox(
    modifier: Modifier = Modifier,
    boxModifier: Modifier = Modifier,
    viewData: PushBoxViewData,
    onClick: (PushCategoryEnabledData) -> Unit,
    onPermissionClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider and the bracket background are exclusive, so each box gets exactly one of
        // the two frames.
        if (!viewData.drawBrackets) {
            BrandedDivider(
                color = LegacyAppTheme.colors.sectionDividerColor,
                modifier = Modifier.padding(top = Spacing.x050, bottom = Spacing.x100),
                thickness = AppTheme.dimensions.listTeaserDividerThickness.get(AppTheme.size)
            )
        }

        // The caller's boxModifier is kept, and the background hooks are added to it only when
        // drawBrackets is true.
        Box(
            modifier = boxModifier.conditional(viewData.drawBrackets) {
                // The colour is read in composition before drawBehind, so the draw lambda captures
                // a plain value instead of reading the theme during drawing.
                val textPrimaryColor = AppTheme.colors.textPrimary
                this.drawBehind {
                    drawBackgroundHooks(textPrimaryColor)
                }
            },
            contentAlignment = Alignment.TopStart
        ) {
            // The same flag goes to the content so that its padding matches the frame chosen
            // above.
            PushBoxContent(onClick, onPermissionClick, viewData, viewData.drawBrackets)
        }
    }
}

@Composable
private fun PushBoxContent(
    onClick: (PushCategoryEnabledData) -> Unit,
    onPermissionClick: () -> Unit,
    data: PushBoxViewData,
    drawBrackets: Boolean
) {
    // Only one of the two conditionals applies: with brackets the content is padded x200
    // horizontally and x300 vertically, otherwise it gets only x200 at the bottom.
    Column(
        modifier = Modifier
            .conditional(drawBrackets) {
                padding(horizontal = Spacing.x200, vertical = Spacing.x300)
            }
            .conditional(!drawBrackets) {
                padding(bottom = Spacing.x200)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A title of "News" with a description of "Daily alerts" gives "News, Daily alerts".
        val accessibleText = "${data.title.title.text()}, ${data.description.text()}"
        // clearAndSetSemantics replaces the semantics of the title and description texts, so a
        // screen reader reads accessibleText once, as a heading, instead of as two separate nodes.
        Column(
            modifier = Modifier
                .clearAndSetSemantics {
                    heading()
                    contentDescription = accessibleText
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PushBoxTitle(data = data.title)

            Text(
                text = data.description.text(),
                modifier = Modifier.padding(top = verticalSpacing),
                color = MaterialTheme.colorScheme.onBackground,
                style = data.description.style.get(AppTheme.size)
            )
        }

        // This is placed after the heading block and before the items, and it adds nothing when
        // the link state is Hidden.
        GetPermissionMessage(data.linkViewState, onPermissionClick)

        CategoryItems(data.items, onClick)
    }
}

@Composable
private fun PushBoxTitle(data: PushBoxTitleViewData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = data.topPadding.get(AppTheme.size)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = data.title.text(),
            color = data.title.color?.invoke() ?: MaterialTheme.colorScheme.onBackground,
            style = data.title.style.get(AppTheme.size)
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CategoryItems(
    items: List<PushBoxItemViewData>,
    onCategoryClick: (PushCategoryEnabledData) -> Unit,
) {
    FlowRow(
        modifier = Modifier
            .padding(top = Spacing.x050)
            .fillMaxWidth(),
    ) {
        // Each entry becomes one PushBoxItem, in list order, and the FlowRow wraps them onto new
        // lines. An empty list still leaves the x050 top padding.
        items.forEach { data ->
            PushBoxItem(data = data, onCategoryClick = onCategoryClick)
        }
    }
}

@Composable
private fun GetPermissionMessage(
    state: PushBoxLinkViewState,
    onClick: () -> Unit,
) {
    // The Hidden state draws nothing and takes no space.
    when (state) {
        is PushBoxLinkViewState.Hidden -> Unit
        is PushBoxLinkViewState.Shown -> {
            val linkText = state.linkText.text()
            Row(
                modifier = Modifier
                    .padding(top = verticalSpacing)
                    .clickableWithBounce(onClick = { onClick() })
                    .clearAndSetSemantics {
                        role = Role.Button
                        contentDescription = linkText
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f, fill = false),
                    text = linkText,
                    color = state.linkText.color?.invoke() ?: MaterialTheme.colorScheme.error,
                    style = state.linkText.style.get(AppTheme.size),
                )

                Spacer(Modifier.width(verticalSpacing))

                Icon(
                    modifier = Modifier.size(Spacing.x150),
                    painter = Icons.link_redirection,
                    contentDescription = null,
                    tint = state.iconTint.invoke()
                )
            }
        }
    }
}
