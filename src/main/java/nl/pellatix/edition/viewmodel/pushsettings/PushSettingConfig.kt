/*
 * Holds one push category's text and toggle state; checked is mutable so holders can update it.
 */
package nl.pellatix.edition.viewmodel.pushsettings

data class PushSettingConfig(val category: String,
                             val title: String,
                             val summary: String,
                             var checked: Boolean = true,
                             val isHighlighted: Boolean = false)
