/*
 * Holds the fully qualified OnboardingIntroViewModel class name as a static string key.
 */
package nl.pellatix.edition.viewmodel.onboarding;

public abstract class OnboardingIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel";
}
