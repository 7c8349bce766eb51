/*
 * Holds only provide(), which always returns true for this view model.
 */
package nl.pellatix.edition.viewmodel.darkmodesettings;

public abstract class DarkModeSettingsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
