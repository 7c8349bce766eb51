/*
 * Two independent static setters copy a Router and a DpgBrand into
 * OnboardingLoginInformationActivity's fields. Either may be called first, since they touch
 * different fields, and each overwrites the previous value without any check.
 */
package nl.pellatix.edition.ui.onboarding;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.navigation.Router;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class OnboardingLoginInformationActivity_MembersInjector implements MembersInjector<OnboardingLoginInformationActivity> {
  public static void injectRouter(OnboardingLoginInformationActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectBrand(OnboardingLoginInformationActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
