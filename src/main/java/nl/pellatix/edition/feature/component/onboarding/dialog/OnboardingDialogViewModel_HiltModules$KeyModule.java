/*
 * Its only method, provide, always returns true and reads no state.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog;

public abstract class OnboardingDialogViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
