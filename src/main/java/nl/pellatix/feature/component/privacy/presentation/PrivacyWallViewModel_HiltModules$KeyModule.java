/*
 * Holds only provide(), which always returns true for PrivacyWallViewModel.
 */
package nl.pellatix.feature.component.privacy.presentation;

public abstract class PrivacyWallViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
