/*
 * Describes one settings row ready for Compose rendering, pairing view-data strings and colour
 * with text styles. Unlike the raw entry's untyped submenu, its submenu nests whole sections, so a
 * row can open a further level of settings.
 */
package nl.pellatix.edition.settings.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class SettingsItemViewData(
    val title: ViewDataString,
    val description: ViewDataString? = null,
    val contentDescription: ViewDataString,
    val type: SettingItemType,
    val url: String?,
    val extra: ViewDataString? = null,
    val submenu: List<SettingsSectionViewData>? = null,
    val icon: Int? = null,
    val textColor: ViewDataColor,
    val titleStyle: TextStyle,
    val descriptionStyle: TextStyle,
)
