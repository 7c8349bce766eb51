/*
 * Builds ShowAuthorSubscriptionOnboardingUseCase from two suppliers, one for a
 * FeatureOnboardingRepository and one for a ConfigProvider. get() resolves both, repository first,
 * and passes them to newInstance in the same order as the use case constructor. Each call yields a
 * new use case, and the factory keeps nothing but the two providers.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.author;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowAuthorSubscriptionOnboardingUseCase_Factory implements Factory<ShowAuthorSubscriptionOnboardingUseCase> {
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  /**
   * A Provider of ConfigProvider: calling get() on it returns the ConfigProvider object handed to
   * the use case.
   */
  private final Provider<ConfigProvider> configProvider;

  public ShowAuthorSubscriptionOnboardingUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      Provider<ConfigProvider> configProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ShowAuthorSubscriptionOnboardingUseCase get() {
    // The repository provider is asked before the config provider; if the first throws, the second
    // is never called.
    return newInstance(featureOnboardingRepositoryProvider.get(), configProvider.get());
  }

  /**
   * Both javax.inject.Provider arguments are wrapped separately and keep their order.
   */
  public static ShowAuthorSubscriptionOnboardingUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      javax.inject.Provider<ConfigProvider> configProvider) {
    return new ShowAuthorSubscriptionOnboardingUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider), Providers.asDaggerProvider(configProvider));
  }

  public static ShowAuthorSubscriptionOnboardingUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      Provider<ConfigProvider> configProvider) {
    return new ShowAuthorSubscriptionOnboardingUseCase_Factory(featureOnboardingRepositoryProvider, configProvider);
  }

  /**
   * Builds the use case directly; arguments must follow the constructor order of repository, then
   * config.
   */
  public static ShowAuthorSubscriptionOnboardingUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository, ConfigProvider configProvider) {
    return new ShowAuthorSubscriptionOnboardingUseCase(featureOnboardingRepository, configProvider);
  }
}
