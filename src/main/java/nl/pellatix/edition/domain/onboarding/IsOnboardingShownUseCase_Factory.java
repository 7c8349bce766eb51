/*
 * Builds IsOnboardingShownUseCase objects for Dagger, each given the OnboardingRepository that the
 * stored provider returns at get() time. Callers choose a create overload by the provider type
 * they hold, and newInstance builds a use case directly from an existing repository.
 */
package nl.pellatix.edition.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.push.OnboardingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class IsOnboardingShownUseCase_Factory implements Factory<IsOnboardingShownUseCase> {
  // This is the same repository type used by the SetOnboardingShownUseCase factory; whether both
  // use cases see one shared repository is decided by the provider, not here.
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public IsOnboardingShownUseCase_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public IsOnboardingShownUseCase get() {
    // The repository is resolved on each call, and a new use case is returned every time.
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static IsOnboardingShownUseCase_Factory create(
      javax.inject.Provider<OnboardingRepository> onboardingRepositoryProvider) {
    // Wraps the javax.inject provider into Dagger's provider type before storing it.
    return new IsOnboardingShownUseCase_Factory(Providers.asDaggerProvider(onboardingRepositoryProvider));
  }

  public static IsOnboardingShownUseCase_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new IsOnboardingShownUseCase_Factory(onboardingRepositoryProvider);
  }

  public static IsOnboardingShownUseCase newInstance(OnboardingRepository onboardingRepository) {
    return new IsOnboardingShownUseCase(onboardingRepository);
  }
}
