/*
 * Entry point installed in the activity component; Hilt_FeedbackActivity.inject casts the
 * generated component to this interface and calls injectFeedbackActivity to populate the
 * activity's fields.
 */
package nl.pellatix.edition.settings.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
