/*
 * Holds one raw settings entry with optional text, link, extra value and untyped submenu.
 */
package nl.pellatix.edition.settings.model

data class SettingsItem(
    val title: String,
    val description: String?,
    val type: SettingItemType,
    val url: String?,
    val extra: String?,
    val submenu: List<*>?,
)
