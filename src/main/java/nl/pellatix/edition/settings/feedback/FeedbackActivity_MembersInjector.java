/*
 * Static helper that assigns the supplied DpgBrand straight into the activity's brand field during
 * member injection; the class itself is abstract and never instantiated.
 */
package nl.pellatix.edition.settings.feedback;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  public static void injectBrand(FeedbackActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
