/*
 * Hands IsBookmarkingOnboardedUseCase objects to Dagger, built from a FeatureOnboardingRepository
 * provider held in one field. get() resolves the provider and routes the repository through
 * newInstance to the use case constructor. Either create overload yields the same factory; the
 * javax.inject variant adapts its argument before storing it.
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
public final class IsBookmarkingOnboardedUseCase_Factory implements Factory<IsBookmarkingOnboardedUseCase> {
  /**
   * Read only inside get(), so the repository is fetched once per use case built rather than once
   * per factory.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public IsBookmarkingOnboardedUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  @Override
  public IsBookmarkingOnboardedUseCase get() {
    // A new use case is made on every call; the factory keeps no earlier instance.
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  public static IsBookmarkingOnboardedUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new IsBookmarkingOnboardedUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider));
  }

  public static IsBookmarkingOnboardedUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new IsBookmarkingOnboardedUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  public static IsBookmarkingOnboardedUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    // Static path that needs no provider, for callers that already hold a repository.
    return new IsBookmarkingOnboardedUseCase(featureOnboardingRepository);
  }
}
