/*
 * Holds SettingsMenuViewModel's fully qualified name as the key module's lazy map key.
 */
package nl.pellatix.edition.settings.ui;

public abstract class SettingsMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.settings.ui.SettingsMenuViewModel";
}
