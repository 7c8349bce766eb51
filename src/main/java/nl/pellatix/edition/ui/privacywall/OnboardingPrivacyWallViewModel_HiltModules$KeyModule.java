/*
 * Declares only a static provide() that returns the constant true.
 */
package nl.pellatix.edition.ui.privacywall;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class OnboardingPrivacyWallViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
