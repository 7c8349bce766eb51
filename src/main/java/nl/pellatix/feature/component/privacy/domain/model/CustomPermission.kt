package nl.pellatix.feature.component.privacy.domain.model

/**
 * The publisher's own permissions a consent may grant; [value] is the permission id the privacy
 * gate stores.
 */
enum class CustomPermission(val value: String) {
    AdFree("ad-free"),
    CimTracking("cim-tracking"),
}
