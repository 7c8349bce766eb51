/*
 * Groups settings rows under one title for display. The showHeader flag decides whether the header
 * appears, and the section carries its own header style, text colour and divider colour.
 */
package nl.pellatix.edition.settings.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class SettingsSectionViewData(
    val title: ViewDataString,
    val showHeader: Boolean,
    val headerStyle: TextStyle,
    val headerTextColor: ViewDataColor,
    val dividerColor: ViewDataColor,
    val items: List<SettingsItemViewData>,
)
