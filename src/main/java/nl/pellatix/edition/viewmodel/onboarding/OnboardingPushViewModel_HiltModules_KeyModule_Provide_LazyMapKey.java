/*
 * Holds the fully qualified OnboardingPushViewModel class name as a static string key.
 */
package nl.pellatix.edition.viewmodel.onboarding;

public abstract class OnboardingPushViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.viewmodel.onboarding.OnboardingPushViewModel";
}
