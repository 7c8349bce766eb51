/*
 * A single static setter writes a DpgBrand into OnboardingPushSettingsActivity's brand field,
 * overwriting whatever was there, with null accepted as is.
 */
package nl.pellatix.edition.ui.onboarding;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class OnboardingPushSettingsActivity_MembersInjector implements MembersInjector<OnboardingPushSettingsActivity> {
  public static void injectBrand(OnboardingPushSettingsActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
