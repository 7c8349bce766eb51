/*
 * Holds SettingsSubMenuViewModel's fully qualified class name as the binds module's lazy map key.
 */
package nl.pellatix.edition.settings.ui;

public abstract class SettingsSubMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.settings.ui.SettingsSubMenuViewModel";
}
