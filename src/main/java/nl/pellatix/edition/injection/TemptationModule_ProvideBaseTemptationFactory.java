/*
 * Builds the BaseTemptation from a Context and an AppFeature via TemptationModule.
 * checkNotNullFromProvides turns a null result into NullPointerException.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.AppFeature;
import nl.pellatix.edition.temptation.BaseTemptation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TemptationModule_ProvideBaseTemptationFactory implements Factory<BaseTemptation> {
  /**
   * Each call goes back to the module, so two calls may yield separate objects unless the module
   * itself reuses one.
   */
  public static BaseTemptation provideBaseTemptation(Context context, AppFeature appFeature) {
    return Preconditions.checkNotNullFromProvides(TemptationModule.INSTANCE.provideBaseTemptation(context, appFeature));
  }
}
