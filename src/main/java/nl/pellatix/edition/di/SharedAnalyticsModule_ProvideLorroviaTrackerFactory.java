/*
 * Dagger factory helper for the LorroviaTracker binding: it calls the module's
 * provideLorroviaTracker with the given context and returns the result.
 */
package nl.pellatix.edition.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SharedAnalyticsModule_ProvideLorroviaTrackerFactory implements Factory<LorroviaTracker> {
  public static LorroviaTracker provideLorroviaTracker(SharedAnalyticsModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideLorroviaTracker(context));
  }
}
