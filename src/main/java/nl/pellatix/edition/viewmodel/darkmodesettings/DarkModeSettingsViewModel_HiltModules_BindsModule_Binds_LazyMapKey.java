/*
 * Holds the fully qualified DarkModeSettingsViewModel class name as a public, non-final static
 * string.
 */
package nl.pellatix.edition.viewmodel.darkmodesettings;

public abstract class DarkModeSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsViewModel";
}
