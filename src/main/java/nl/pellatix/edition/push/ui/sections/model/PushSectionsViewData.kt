/*
 * Immutable snapshot of the push-settings screen: sections, permission flag, header and link
 * states, and an enabled flag.
 */
package nl.pellatix.edition.push.ui.sections.model

data class PushSectionsViewData(
    val sections: List<PushSection>,
    val hasPushPermission: Boolean,
    val pushSettingsHeaderViewState: PushSettingsHeaderViewState,
    val permissionSettingLinkViewState: PermissionSettingLinkViewState,
    val isEnabled: Boolean,
)
