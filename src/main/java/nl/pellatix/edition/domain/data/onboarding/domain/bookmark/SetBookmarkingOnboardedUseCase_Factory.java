/*
 * Produces SetBookmarkingOnboardedUseCase instances for Dagger from a single
 * FeatureOnboardingRepository provider. Each get() resolves that provider and passes the
 * repository to newInstance, which calls the use case constructor directly. The create overloads
 * differ only in the provider type they take, and the javax.inject one is wrapped first.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetBookmarkingOnboardedUseCase_Factory implements Factory<SetBookmarkingOnboardedUseCase> {
  /**
   * Not resolved at construction; the repository is requested only when get() is called.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public SetBookmarkingOnboardedUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  @Override
  public SetBookmarkingOnboardedUseCase get() {
    // Returns a separate use case object per call, since no result is stored.
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  public static SetBookmarkingOnboardedUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    // Adapts the javax.inject provider so it matches the field's Dagger Provider type.
    return new SetBookmarkingOnboardedUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider));
  }

  public static SetBookmarkingOnboardedUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new SetBookmarkingOnboardedUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  public static SetBookmarkingOnboardedUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    return new SetBookmarkingOnboardedUseCase(featureOnboardingRepository);
  }
}
