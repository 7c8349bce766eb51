/*
 * Supplies SetTextToSpeechOnboardingShownUseCase instances to Dagger using one stored
 * FeatureOnboardingRepository provider. get() resolves that provider and passes the repository
 * through newInstance to the use case constructor. The two create overloads take either provider
 * type, and a javax.inject provider is wrapped into Dagger's Provider before storing.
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
public final class SetTextToSpeechOnboardingShownUseCase_Factory implements Factory<SetTextToSpeechOnboardingShownUseCase> {
  /**
   * Resolved only in get(), so obtaining the repository is deferred until a use case is built.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public SetTextToSpeechOnboardingShownUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  @Override
  public SetTextToSpeechOnboardingShownUseCase get() {
    // Every call creates a fresh use case; this factory holds no previous result.
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  public static SetTextToSpeechOnboardingShownUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    // Converts the javax.inject provider so both create paths store the same provider type.
    return new SetTextToSpeechOnboardingShownUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider));
  }

  public static SetTextToSpeechOnboardingShownUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new SetTextToSpeechOnboardingShownUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  public static SetTextToSpeechOnboardingShownUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    return new SetTextToSpeechOnboardingShownUseCase(featureOnboardingRepository);
  }
}
