/*
 * Produces the mobile edition TemptationWrapper from a Context through TemptationModule, and
 * rejects a null result.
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
public final class TemptationModule_ProvideMobileEditionTemptationWrapperFactory implements Factory<TemptationWrapper> {
  /**
   * The article and tablet wrapper factories return the same type. In provideTemptationBuilder
   * this wrapper belongs in the second position, between article and tablet.
   */
  public static TemptationWrapper provideMobileEditionTemptationWrapper(Context context) {
    return Preconditions.checkNotNullFromProvides(TemptationModule.INSTANCE.provideMobileEditionTemptationWrapper(context));
  }
}
