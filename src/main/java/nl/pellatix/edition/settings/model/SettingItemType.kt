package nl.pellatix.edition.settings.model

/** What a settings menu row does when tapped (mapped from the service menu's item types). */
enum class SettingItemType {
    Other,
    Submenu,
    PrivacySettings,
    PrivacyRights,
    LogIn,
    Profile,
    AccessibilityStatement,
    PushSettings,
    DarkmodeSettings,
    ClassicPaperSettings,
    AppVersion,
    LogOut,
    Feedback,
    DeveloperMenu,
    CustomerService,
}
