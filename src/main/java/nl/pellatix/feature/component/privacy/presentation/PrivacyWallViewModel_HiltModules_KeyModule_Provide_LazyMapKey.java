/*
 * Holds the fully qualified PrivacyWallViewModel class name as a public, non-final static string.
 */
package nl.pellatix.feature.component.privacy.presentation;

public abstract class PrivacyWallViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.feature.component.privacy.presentation.PrivacyWallViewModel";
}
