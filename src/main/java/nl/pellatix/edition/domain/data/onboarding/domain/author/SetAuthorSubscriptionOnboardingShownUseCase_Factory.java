/*
 * Supplies SetAuthorSubscriptionOnboardingShownUseCase objects built on a
 * FeatureOnboardingRepository. get() resolves the provider, then constructs the use case through
 * newInstance. The factory knows the repository only through the FeatureOnboardingRepository
 * interface type, so which implementation arrives is decided by whoever passes the provider in.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.author;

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
public final class SetAuthorSubscriptionOnboardingShownUseCase_Factory implements Factory<SetAuthorSubscriptionOnboardingShownUseCase> {
  /**
   * Typed to the interface, not to any implementation, so any binding of
   * FeatureOnboardingRepository fits here.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public SetAuthorSubscriptionOnboardingShownUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  /**
   * Each call produces a new use case; the repository returned depends solely on the provider.
   */
  @Override
  public SetAuthorSubscriptionOnboardingShownUseCase get() {
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider; the overload below takes a dagger.internal.Provider without
   * wrapping.
   */
  public static SetAuthorSubscriptionOnboardingShownUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new SetAuthorSubscriptionOnboardingShownUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider));
  }

  public static SetAuthorSubscriptionOnboardingShownUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new SetAuthorSubscriptionOnboardingShownUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static SetAuthorSubscriptionOnboardingShownUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    return new SetAuthorSubscriptionOnboardingShownUseCase(featureOnboardingRepository);
  }
}
