/*
 * Holds the fully qualified OnboardingLoginInformationViewModel class name as a public, non-final
 * static string.
 */
package nl.pellatix.edition.viewmodel.onboarding;

public abstract class OnboardingLoginInformationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.viewmodel.onboarding.OnboardingLoginInformationViewModel";
}
