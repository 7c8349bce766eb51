/*
 * Declares the entry point through which the activity component injects a DebugTrackingActivity.
 * Hilt_DebugTrackingActivity casts its generated component to this interface and calls it at most
 * once per instance.
 */
package nl.pellatix.edition.debug.tracking.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = DebugTrackingActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface DebugTrackingActivity_GeneratedInjector {
  void injectDebugTrackingActivity(DebugTrackingActivity debugTrackingActivity);
}
