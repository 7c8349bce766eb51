/*
 * Holds one mutable static string with the same view-model class name as its binds counterpart.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog;

public abstract class OnboardingDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.component.onboarding.dialog.OnboardingDialogViewModel";

}
