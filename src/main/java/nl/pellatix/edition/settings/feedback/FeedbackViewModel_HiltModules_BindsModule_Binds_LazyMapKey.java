/*
 * Holds the fully qualified FeedbackViewModel class name used as the binds module's lazy map key.
 */
package nl.pellatix.edition.settings.feedback;

public abstract class FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.settings.feedback.FeedbackViewModel";
}
