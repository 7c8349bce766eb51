/*
 * Holds one mutable static string: the fully qualified name of the dialog's view-model class.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog;

public abstract class OnboardingDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.component.onboarding.dialog.OnboardingDialogViewModel";

}
