/*
 * Produces ShowTextToSpeechOnboardingUseCase objects for Dagger from a single
 * FeatureOnboardingRepository provider. A call to get() resolves the provider and gives the
 * repository to newInstance, which runs the use case constructor. The create overloads differ only
 * in accepting javax.inject or Dagger providers, the former adapted first.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.speech;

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
public final class ShowTextToSpeechOnboardingUseCase_Factory implements Factory<ShowTextToSpeechOnboardingUseCase> {
  /**
   * The repository behind this provider is requested only when get() runs, never during
   * construction.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public ShowTextToSpeechOnboardingUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  @Override
  public ShowTextToSpeechOnboardingUseCase get() {
    // Builds a separate use case on each call, as nothing is cached.
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  public static ShowTextToSpeechOnboardingUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new ShowTextToSpeechOnboardingUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider));
  }

  public static ShowTextToSpeechOnboardingUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new ShowTextToSpeechOnboardingUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  public static ShowTextToSpeechOnboardingUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    // Static path that builds the use case straight from a resolved repository, bypassing any
    // provider.
    return new ShowTextToSpeechOnboardingUseCase(featureOnboardingRepository);
  }
}
