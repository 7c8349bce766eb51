/*
 * A static setter assigns a DpgBrand directly to OnboardingActivity's brand field, replacing any
 * earlier value and storing null unchanged.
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
public abstract class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  public static void injectBrand(OnboardingActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
