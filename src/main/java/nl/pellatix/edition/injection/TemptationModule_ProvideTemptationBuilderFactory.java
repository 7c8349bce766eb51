/*
 * Combines three TemptationWrapper instances and an AppFeature into TemptationBuilders by
 * forwarding them to TemptationModule, then checks the result for null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.AppFeature;
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationBuilders;
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TemptationModule_ProvideTemptationBuilderFactory implements Factory<TemptationBuilders> {
  /**
   * The three wrappers share one type, so the compiler cannot catch a swap. They must arrive as
   * article, mobile edition, tablet, the order in which they are passed to the module. A null from
   * the module throws NullPointerException.
   */
  public static TemptationBuilders provideTemptationBuilder(TemptationWrapper articleTemptationWrapper,
      TemptationWrapper mobileEditionTemptationWrapper,
      TemptationWrapper tabletTemptationWrapper, AppFeature appFeature) {
    return Preconditions.checkNotNullFromProvides(TemptationModule.INSTANCE.provideTemptationBuilder(articleTemptationWrapper, mobileEditionTemptationWrapper, tabletTemptationWrapper, appFeature));
  }
}
