/*
 * Supplies the constant true that Hilt pairs with the SettingsMenuViewModel key.
 */
package nl.pellatix.edition.settings.ui;

public abstract class SettingsMenuViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
