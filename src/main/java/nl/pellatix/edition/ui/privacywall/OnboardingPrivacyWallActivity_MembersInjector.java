/*
 * Static setters place an OnboardingStepDelegate and a DpgBrand into
 * OnboardingPrivacyWallActivity's fields. The two write separate fields, so their call order does
 * not matter, and each call replaces the current value without checking for null.
 */
package nl.pellatix.edition.ui.privacywall;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegate;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class OnboardingPrivacyWallActivity_MembersInjector implements MembersInjector<OnboardingPrivacyWallActivity> {
  public static void injectDelegate(OnboardingPrivacyWallActivity instance,
      OnboardingStepDelegate delegate) {
    instance.delegate = delegate;
  }

  public static void injectBrand(OnboardingPrivacyWallActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
