/*
 * Converts a push category into switch list item data, with the switch enabled only while
 * notification permission is granted.
 */
package nl.pellatix.edition.push.ui.sections.model

import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.ui.components.listitem.SwitchListItemViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * The checked value is kept even when permission is denied, so the switch shows its stored state
 * but cannot be toggled.
 */
internal fun PushCategory.toSwitchListItemViewData(isPushNotificationPermissionGranted: Boolean) = SwitchListItemViewData(
    title = title,
    summary = summary,
    isChecked = checked,
    isEnabled = isPushNotificationPermissionGranted,
    switchStateDescription = getSwitchState(isPushNotificationPermissionGranted),
    contentDescription = contentDescription
)

/**
 * Permission is tested first, so a checked category without permission is announced as disabled
 * rather than on.
 */
private fun PushCategory.getSwitchState(isPushNotificationPermissionGranted: Boolean): ResourceString {
    return when {
        !isPushNotificationPermissionGranted -> ResourceString(R.string.SwitchValue_disabled)
        checked -> ResourceString(R.string.SwitchValue_enabled_on)
        else -> ResourceString(R.string.SwitchValue_enabled_off)
    }
}
