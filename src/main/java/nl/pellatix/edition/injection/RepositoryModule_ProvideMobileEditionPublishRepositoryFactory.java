/*
 * Provides a MobileEditionPublishRepository that RepositoryModule.INSTANCE creates without any
 * inputs, so the factory holds no providers.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMobileEditionPublishRepositoryFactory implements Factory<MobileEditionPublishRepository> {
  @Override
  public MobileEditionPublishRepository get() {
    return provideMobileEditionPublishRepository();
  }
  public static MobileEditionPublishRepository provideMobileEditionPublishRepository() {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMobileEditionPublishRepository());
  }
}
