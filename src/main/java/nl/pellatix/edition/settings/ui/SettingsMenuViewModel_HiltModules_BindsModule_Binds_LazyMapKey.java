/*
 * Holds SettingsMenuViewModel's fully qualified name as the binds module's lazy map key.
 */
package nl.pellatix.edition.settings.ui;

public abstract class SettingsMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.settings.ui.SettingsMenuViewModel";
}
