/*
 * Holds only provide(), which always returns true for OnboardingIntroViewModel.
 */
package nl.pellatix.edition.viewmodel.onboarding;

public abstract class OnboardingIntroViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
