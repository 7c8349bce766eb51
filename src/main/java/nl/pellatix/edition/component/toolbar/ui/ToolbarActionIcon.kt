/*
 * Draws one toolbar action as a fixed-size clickable icon and maps each action to its drawable and
 * accessibility string. The composable asks getToolbarActionIconInfo for an Actions.IconInfo pair.
 * It paints that pair as an untinted Image for profile actions, or as an Icon tinted with the
 * theme's primary foreground colour for every other action. Clicks go straight to the caller's
 * callback.
 */
package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.Actions
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.ui.components.modifier.clickableIconWithBounce
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.ui.icon.social_share_R

@Composable
fun ToolbarActionIcon(
    modifier: Modifier = Modifier,
    action: ToolbarAction,
    onActionClick: () -> Unit,
) {
    // Resolved once before layout so both drawing branches below use the same drawable and
    // description.
    val iconInfo = getToolbarActionIconInfo(action)
    Box(
        modifier = modifier
            .size(Size.x600)
            .clickableIconWithBounce(
                onClick = { onActionClick() }
            )
            .semantics(mergeDescendants = false) {
                // Announces the box as a button to accessibility services; mergeDescendants =
                // false keeps the child's content description in its own semantics node instead of
                // folding it into the box.
                role = Role.Button
            },
        contentAlignment = Alignment.Center
    ) {
        // Profile variants use Image, which applies no tint, so their drawables keep their own
        // colours; all other actions are recoloured to match the theme.
        when (action) {
            is ToolbarAction.Profile -> {
                Image(
                    painter = painterResource(id = iconInfo.iconRes),
                    contentDescription = stringResource(id = iconInfo.descriptionRes),
                )
            }
            else -> {
                Icon(
                    painter = painterResource(id = iconInfo.iconRes),
                    contentDescription = stringResource(id = iconInfo.descriptionRes),
                    tint = AppTheme.colors.foregroundPrimary
                )
            }
        }
    }
}

/**
 * This when is used as an expression with no else branch, so it must be exhaustive and a new
 * ToolbarAction case will not compile until it gets an entry here. Positional arguments follow the
 * order icon, then description.
 */
fun getToolbarActionIconInfo(action: ToolbarAction): Actions.IconInfo =
    when (action) {
        ToolbarAction.Bookmark -> {
            Actions.IconInfo(
                R.drawable.ic_bookmark_empty,
                R.string.TopNavigation_action_bookmarkButton
            )
        }

        // Guest and signed-in profiles differ only in drawable and share the same settings-menu
        // description.
        ToolbarAction.Profile.ProfileGuest -> {
            Actions.IconInfo(
                R.drawable.ic_profile_guest,
                R.string.SettingsMenu_accessibility_SettingsMenuIcon
            )
        }

        ToolbarAction.Profile.ProfileUser -> {
            Actions.IconInfo(
                R.drawable.ic_profile_logged_in,
                R.string.SettingsMenu_accessibility_SettingsMenuIcon
            )
        }

        // The share icon comes from the imported Icons extension rather than from this module's
        // drawable resources.
        ToolbarAction.Share -> {
            Actions.IconInfo(
                iconRes = Icons.social_share_R,
                descriptionRes = R.string.TopNavigation_action_shareButton,
            )
        }

        // Unbookmark shows the filled bookmark drawable, the counterpart of Bookmark's empty one.
        ToolbarAction.Unbookmark -> {

            Actions.IconInfo(
                R.drawable.ic_bookmark_filled,
                R.string.TopNavigation_action_unbookmarkButton
            )
        }

        ToolbarAction.TextToSpeech ->
            Actions.IconInfo(
                iconRes = R.drawable.ic_text_to_speech,
                descriptionRes = R.string.TopNavigation_action_textToSpeechButton
            )

        // Selected and unselected overview states have separate drawables and separate enabled and
        // disabled descriptions, so a screen reader hears the current state.
        ToolbarAction.Overview.Selected -> {
            Actions.IconInfo(
                R.drawable.ic_overviev_selected,
                R.string.TopNavigation_action_overview_button_enabled
            )
        }

        ToolbarAction.Overview.Unselected -> {
            Actions.IconInfo(
                R.drawable.ic_overviev_unselected,
                R.string.TopNavigation_action_overview_button_disabled
            )
        }

        ToolbarAction.FontScale -> {
            Actions.IconInfo(
                R.drawable.ic_font_scale,
                R.string.TopNavigation_action_fontScaleButton
            )
        }
    }
