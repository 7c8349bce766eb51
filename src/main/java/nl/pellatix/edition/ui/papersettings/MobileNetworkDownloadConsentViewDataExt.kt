/*
 * Adapts the mobile network download consent view data to the generic switch list item view data.
 */
package nl.pellatix.edition.ui.papersettings

import nl.pellatix.edition.ui.components.listitem.SwitchListItemViewData
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.DownloadSectionViewData.MobileNetworkDownloadConsentViewData

/**
 * The title serves as both the visible title and the accessibility content description.
 */
internal fun MobileNetworkDownloadConsentViewData.toSwitchListItemViewData() =
    SwitchListItemViewData(
        title = title,
        summary = description,
        isChecked = isChecked,
        isEnabled = isEnabled,
        switchStateDescription = switchStateDescription,
        contentDescription = title,
    )
