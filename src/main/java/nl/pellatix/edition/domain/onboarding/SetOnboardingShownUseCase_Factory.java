/*
 * Builds SetOnboardingShownUseCase objects for Dagger, each given the OnboardingRepository that
 * the stored provider returns when get() runs. The two create overloads accept either provider
 * type and lead to the same constructor, while newInstance builds a use case from a repository the
 * caller already has.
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
public final class SetOnboardingShownUseCase_Factory implements Factory<SetOnboardingShownUseCase> {
  // Matches the IsOnboardingShownUseCase factory's dependency; the two use cases share state only
  // if this provider hands back the same repository instance.
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public SetOnboardingShownUseCase_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public SetOnboardingShownUseCase get() {
    // Nothing is cached here, so each call resolves the repository again and returns a new use
    // case.
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static SetOnboardingShownUseCase_Factory create(
      javax.inject.Provider<OnboardingRepository> onboardingRepositoryProvider) {
    // Adapts the javax.inject provider so this overload reaches the shared constructor.
    return new SetOnboardingShownUseCase_Factory(Providers.asDaggerProvider(onboardingRepositoryProvider));
  }

  public static SetOnboardingShownUseCase_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new SetOnboardingShownUseCase_Factory(onboardingRepositoryProvider);
  }

  public static SetOnboardingShownUseCase newInstance(OnboardingRepository onboardingRepository) {
    return new SetOnboardingShownUseCase(onboardingRepository);
  }
}
