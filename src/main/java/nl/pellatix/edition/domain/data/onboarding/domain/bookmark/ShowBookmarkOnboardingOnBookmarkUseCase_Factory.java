/*
 * Supplies ShowBookmarkOnboardingOnBookmarkUseCase instances to Dagger from two stored providers,
 * one for FeatureOnboardingRepository and one for AuthenticationFlowHelper. get() resolves both,
 * the repository first, and passes them to newInstance, which calls the use case constructor in
 * that same argument order. The create overloads accept either javax.inject or Dagger providers,
 * wrapping each javax.inject one on its own before building the factory. Nothing is cached, so
 * every get() yields a new use case.
 */
package nl.pellatix.edition.domain.data.onboarding.domain.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository;
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowBookmarkOnboardingOnBookmarkUseCase_Factory implements Factory<ShowBookmarkOnboardingOnBookmarkUseCase> {
  /**
   * Both provider fields are read only inside get(), so neither dependency is resolved while the
   * factory is merely being wired.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  private final Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider;

  public ShowBookmarkOnboardingOnBookmarkUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
    this.authenticationFlowHelperProvider = authenticationFlowHelperProvider;
  }

  @Override
  public ShowBookmarkOnboardingOnBookmarkUseCase get() {
    // Argument order matches newInstance and the constructor: repository, then authentication
    // helper.
    return newInstance(featureOnboardingRepositoryProvider.get(), authenticationFlowHelperProvider.get());
  }

  public static ShowBookmarkOnboardingOnBookmarkUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      javax.inject.Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider) {
    // Each javax.inject provider is adapted separately, and the adapted pair is then stored just
    // as the Dagger overload stores its arguments.
    return new ShowBookmarkOnboardingOnBookmarkUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider), Providers.asDaggerProvider(authenticationFlowHelperProvider));
  }

  public static ShowBookmarkOnboardingOnBookmarkUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider) {
    return new ShowBookmarkOnboardingOnBookmarkUseCase_Factory(featureOnboardingRepositoryProvider, authenticationFlowHelperProvider);
  }

  public static ShowBookmarkOnboardingOnBookmarkUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository,
      AuthenticationFlowHelper authenticationFlowHelper) {
    // Lets callers that already hold both dependencies build the use case with no provider at all.
    return new ShowBookmarkOnboardingOnBookmarkUseCase(featureOnboardingRepository, authenticationFlowHelper);
  }
}
