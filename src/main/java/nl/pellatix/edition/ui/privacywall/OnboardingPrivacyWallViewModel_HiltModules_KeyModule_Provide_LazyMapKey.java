/*
 * A reassignable static string naming OnboardingPrivacyWallViewModel by its fully qualified class
 * name.
 */
package nl.pellatix.edition.ui.privacywall;

public abstract class OnboardingPrivacyWallViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallViewModel";
}
