/*
 * Models whether the system permission settings link is shown, with its title and optional
 * warning.
 */
package nl.pellatix.edition.push.ui.sections.model

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

sealed class PermissionSettingLinkViewState {
    data object Hidden : PermissionSettingLinkViewState()
    /**
     * A null warning means permission is granted.
     */
    data class Shown(val title: StyleableViewDataString, val warning: StyleableViewDataString?) : PermissionSettingLinkViewState()
}
