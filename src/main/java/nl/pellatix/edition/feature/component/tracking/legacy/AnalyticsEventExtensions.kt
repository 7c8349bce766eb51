/*
 * Maps whether dark mode is enabled to the dark or light page theme analytics key.
 */
package nl.pellatix.edition.feature.component.tracking.legacy

import nl.pellatix.common.extensions.isDarkModeEnabled

fun getPageTheme(): String {
    return when (isDarkModeEnabled()) {
        true -> AnalyticsEventConst.PageTheme.Dark.key
        false -> AnalyticsEventConst.PageTheme.Light.key
    }
}
