/*
 * Produces the article TemptationWrapper from a Context by delegating to TemptationModule, and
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
public final class TemptationModule_ProvideArticleTemptationWrapperFactory implements Factory<TemptationWrapper> {
  /**
   * This is one of three factories that return TemptationWrapper. It matches the
   * articleTemptationWrapper parameter of provideTemptationBuilder, which tells the wrappers apart
   * only by position.
   */
  public static TemptationWrapper provideArticleTemptationWrapper(Context context) {
    return Preconditions.checkNotNullFromProvides(TemptationModule.INSTANCE.provideArticleTemptationWrapper(context));
  }
}
