/*
 * Style object that overrides nothing, so it keeps every PreferenceItemStyle default.
 */
package nl.pellatix.edition.feature.settings.ui.component.preferenceitem

object DefaultPreferenceItemStyle : PreferenceItemStyle
