/*
 * Derives the AppFeature for a Context from UtilityModule, and throws NullPointerException if the
 * module returns null.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.AppFeature;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvideAppFeatureFactory implements Factory<AppFeature> {
  /**
   * It takes only a Context, so whatever AppFeature holds is decided inside the module. Each call
   * asks the module again.
   */
  public static AppFeature provideAppFeature(Context context) {
    return Preconditions.checkNotNullFromProvides(UtilityModule.INSTANCE.provideAppFeature(context));
  }
}
