/*
 * Renders a settings row with a title, an optional summary and a switch on the right, plus a
 * divider along the bottom. The whole outer Box is the click target, and a tap only reports the
 * inverted `isChecked` through `onCheckChanged`, so the switch changes only when the caller passes
 * back new view data. For accessibility, the Box carries the content description and the inner Row
 * exposes only the switch state. The colors are light/dark `RawColor` pairs declared at the bottom
 * and resolved by calling them inside each composable.
 */
package nl.pellatix.edition.ui.components.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

@Composable
fun SwitchListItem(
    modifier: Modifier = Modifier,
    viewData: SwitchListItemViewData,
    onCheckChanged: (Boolean) -> Unit
) {
    // Both strings are resolved once here and captured by the semantics lambdas below.
    val contentDescriptionText = viewData.contentDescription()
    val stateDescriptionText = viewData.switchStateDescription()
    // Tapping anywhere in the row sends the opposite of the current state: with `isChecked` true
    // the callback receives false. When `isEnabled` is false the click is disabled.
    Box(
        modifier = modifier
            .clickableWithRipple(
                enabled = viewData.isEnabled,
                role = Role.Button,
                onClick = { onCheckChanged(!viewData.isChecked) }
            )
            .semantics(mergeDescendants = false) {
                contentDescription = contentDescriptionText
            },
        contentAlignment = Alignment.TopStart
    ) {
        // This drops the semantics of the title, the summary and the `Switch`, leaving only the
        // state description, so the texts are not announced a second time.
        Row(
            modifier = Modifier
                .clearAndSetSemantics {
                    // The content description is already on the clickable Box level.
                    stateDescription = stateDescriptionText
                }
                .align(Alignment.Center)
                .padding(vertical = Spacing.x150),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives the texts all the width the switch leaves free, so long text
            // wraps instead of pushing the switch out of the row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SwitchListItemTitle(title = viewData.title, viewData.isEnabled)

                // When `summary` is null, only the title is shown.
                viewData.summary?.let {
                    SwitchListItemSummary(
                        summary = it,
                        enabled = viewData.isEnabled
                    )
                }
            }

            // This is display only, because the Box handles input.
            ListItemSwitch(
                enabled = viewData.isEnabled,
                checked = viewData.isChecked
            )
        }

        // The Box is only as tall as the Row, so the divider is drawn over the Row's bottom
        // padding rather than below it.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = Size.x0125
        )
    }
}

@Composable
private fun SwitchListItemTitle(
    title: ViewDataString,
    enabled: Boolean,
) {
    // The color switches to the shared disabled color when the row is disabled, matching the
    // summary.
    Text(
        text = title(),
        modifier = Modifier
            .fillMaxWidth(),
        color = if (enabled) titleTextColor() else disabledTextColor(),
        textAlign = TextAlign.Start,
        style = TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.W600,
            fontFamily = AppFontFamily.primary(AppTheme.brand),
            lineHeight = LineHeight.x100,
        )
    )
}

@Composable
private fun SwitchListItemSummary(
    summary: ViewDataString,
    enabled: Boolean,
) {
    // The top padding separates the summary from the title, and its lighter weight and smaller
    // size set it apart.
    Text(
        text = summary(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Spacing.x050),
        color = if (enabled) summaryTextColor() else disabledTextColor(),
        textAlign = TextAlign.Start,
        style = TextStyle(
            fontSize = FontSize.x80,
            fontWeight = FontWeight.W300,
            fontFamily = AppFontFamily.primary(AppTheme.brand),
            lineHeight = LineHeight.x140,
        )
    )
}

@Composable
private fun ListItemSwitch(enabled: Boolean, checked: Boolean) {
    // With `onCheckedChange = null`, the Material3 `Switch` is not toggleable on its own, so taps
    // fall through to the row's click handler. Checked thumb and border keep their
    // `SwitchDefaults` values, and every track except the enabled checked one uses the same
    // neutral color.
    Switch(
        checked = checked,
        onCheckedChange = null,
        modifier = Modifier.padding(start = Spacing.x100),
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = checkedTrackColor(),
            uncheckedThumbColor = uncheckedColor(),
            uncheckedTrackColor = trackColor(),
            uncheckedBorderColor = uncheckedColor(),
            disabledCheckedThumbColor = disabledThumbColor(),
            disabledCheckedTrackColor = trackColor(),
            disabledCheckedBorderColor = disabledBorderColor(),
            disabledUncheckedThumbColor = disabledThumbColor(),
            disabledUncheckedTrackColor = trackColor(),
            disabledUncheckedBorderColor = disabledBorderColor(),
        )
    )
}

/**
 * Each `RawColor` holds a light and a dark variant, and calling it (for example
 * `titleTextColor()`) during composition yields the variant for the current theme.
 */
private val titleTextColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
private val disabledTextColor = RawColor(AppLightColors.neutral_800, AppDarkColors.neutral_900)
private val summaryTextColor = RawColor(AppLightColors.neutral_900, AppDarkColors.neutral_1000)
private val checkedTrackColor = RawColor(AppLightColors.green, AppDarkColors.green)
private val uncheckedColor = RawColor(AppLightColors.neutral_800, AppDarkColors.neutral_800)
private val disabledThumbColor = RawColor(AppLightColors.neutral_700, AppDarkColors.neutral_700)
/**
 * Light and dark use different neutral steps here, unlike the thumb colors above.
 */
private val disabledBorderColor = RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_500)
private val trackColor = RawColor(AppLightColors.neutral_200, AppDarkColors.neutral_300)
