/*
 * Produces the tablet TemptationWrapper from a Context through TemptationModule, and fails with
 * NullPointerException on a null result.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TemptationModule_ProvideTabletTemptationWrapperFactory implements Factory<TemptationWrapper> {
  /**
   * The article and mobile edition wrapper factories return the same type.
   * provideTemptationBuilder expects this wrapper as its third argument, ahead of the AppFeature.
   */
  public static TemptationWrapper provideTabletTemptationWrapper(Context context) {
    return Preconditions.checkNotNullFromProvides(TemptationModule.INSTANCE.provideTabletTemptationWrapper(context));
  }
}
