/*
 * Lists remote-config keys as sealed objects, each carrying its key string.
 */
package nl.pellatix.edition.util.remoteconfig

sealed class DynamicFeatureToggle(val key: String) {
    object ServiceMenuLabel : DynamicFeatureToggle(key = "service_menu_label")

    private companion object
}
