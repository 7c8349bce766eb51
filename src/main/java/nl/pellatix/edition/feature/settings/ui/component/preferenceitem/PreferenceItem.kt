/*
 * Draws one settings row with a text column on the left, up to two trailing controls on the right,
 * and the whole row clickable. A tap on the row runs the primary action's handler through
 * linkPrimaryAction. PreferenceAction turns each action into its widget by subtype, and
 * RadioAction draws the only one, Radio. Every control gets the same resolved style.
 */
package nl.pellatix.edition.feature.settings.ui.component.preferenceitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.ComposableScreen

object PreferenceItem : ComposableScreen<PreferenceItemStyle>(DefaultPreferenceItemStyle) {

    @Composable
    @Suppress("LongParameterList")
    fun PreferenceOption(
        title: String? = null,
        description: String? = null,
        primaryAction: PreferenceAction? = null,
        secondaryAction: PreferenceAction? = null,
        style: PreferenceItemStyle? = null
    ) {
        // Without an explicit style, the one provided by the screen is used
        val resolvedStyle = style ?: styleProvider.current
        // The row stays clickable when primaryAction is null; a tap then shows the ripple but runs
        // nothing.
        Row(
            modifier = Modifier
                .background(AppTheme.colors.backgroundPrimary)
                .restrictedContentWidth()
                .clickableWithRipple(role = Role.Button) { primaryAction?.linkPrimaryAction() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all the width the trailing controls leave, and the
            // end padding keeps the text off them; with no title or description the column is
            // empty but still fills that space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Spacing.x200),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                title?.let {
                    Text(
                        text = it,
                        modifier = Modifier,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.brand.toTitleTextStyle().get(AppTheme.size)
                    )
                }
                description?.let {
                    Text(
                        text = it,
                        modifier = Modifier,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.brand.toDescriptionTextStyle().get(AppTheme.size)
                    )
                }
            }

            // Secondary is drawn before primary, so the primary control is always at the trailing
            // edge.
            secondaryAction?.let {
                PreferenceAction(
                    action = it,
                    style = resolvedStyle
                )
            }
            primaryAction?.let {
                PreferenceAction(
                    action = it,
                    style = resolvedStyle
                )
            }
        }

    }

    /**
     * No else is needed because ClickableAction is the only direct subclass of the sealed
     * PreferenceAction; a non-clickable subtype would need its own branch here and in
     * PreferenceAction.
     */
    fun PreferenceAction.linkPrimaryAction() {
        return when (this) {
            is PreferenceAction.ClickableAction -> this.onClick()
        }
    }

    /**
     * The modifier only goes to the drawn widget, and PreferenceOption always leaves it at the
     * default.
     */
    @Composable
    fun PreferenceAction(
        action: PreferenceAction,
        modifier: Modifier = Modifier,
        style: PreferenceItemStyle
    ) {
        when (action) {
            is PreferenceAction.Radio -> RadioAction(action, modifier, style = style)
        }
    }

    @Composable
    fun RadioAction(
        radio: PreferenceAction.Radio,
        modifier: Modifier,
        style: PreferenceItemStyle
    ) {
        // The button reuses the action's onClick, so tapping the button or the row calls the same
        // handler.
        RadioButton(
            selected = radio.selected,
            onClick = radio.onClick,
            modifier = modifier,
            colors = style.radioButtonColor
        )
    }
}
