package nl.pellatix.edition.push.ui.sections.model

/**
 * Everything the push sections screen renders once loading has succeeded.
 */
internal data class PushSectionsViewData(
    val sections: List<*>,
    val hasPushPermission: Boolean,
    val pushSettingsHeaderViewState: PushSettingsHeaderViewState,
    val permissionSettingLinkViewState: PermissionSettingLinkViewState,
    val isEnabled: Boolean,
)
