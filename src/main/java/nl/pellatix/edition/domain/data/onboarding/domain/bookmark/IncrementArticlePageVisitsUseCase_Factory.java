/*
 * Supplies IncrementArticlePageVisitsUseCase instances to Dagger from a stored
 * FeatureOnboardingRepository provider. A call to get() resolves that provider and hands the
 * repository to newInstance, which runs the use case constructor. The two create overloads build
 * the factory from either provider type, adapting a javax.inject provider first.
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
public final class IncrementArticlePageVisitsUseCase_Factory implements Factory<IncrementArticlePageVisitsUseCase> {
  /**
   * Stays unresolved until get() runs, so no repository is obtained while the factory is only
   * being wired.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public IncrementArticlePageVisitsUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  @Override
  public IncrementArticlePageVisitsUseCase get() {
    // Nothing is cached here, so each call builds a fresh use case around whatever the provider
    // returns at that moment.
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  public static IncrementArticlePageVisitsUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    // Wraps the javax.inject provider so both overloads end up storing the same Dagger Provider
    // type.
    return new IncrementArticlePageVisitsUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider));
  }

  public static IncrementArticlePageVisitsUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new IncrementArticlePageVisitsUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  public static IncrementArticlePageVisitsUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    return new IncrementArticlePageVisitsUseCase(featureOnboardingRepository);
  }
}
