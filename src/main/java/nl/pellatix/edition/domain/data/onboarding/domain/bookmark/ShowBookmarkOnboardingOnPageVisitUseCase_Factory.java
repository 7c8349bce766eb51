/*
 * Builds ShowBookmarkOnboardingOnPageVisitUseCase objects for Dagger from a
 * FeatureOnboardingRepository provider and an AuthenticationFlowHelper provider. Each get()
 * resolves the repository provider and then the helper provider, and feeds both to newInstance,
 * which passes them to the constructor in the same order. Either create overload produces the same
 * factory; the javax.inject form adapts each provider individually. No instance is kept between
 * calls, so each get() makes a new use case.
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
public final class ShowBookmarkOnboardingOnPageVisitUseCase_Factory implements Factory<ShowBookmarkOnboardingOnPageVisitUseCase> {
  /**
   * Held unresolved, like the helper provider below, until a use case is actually requested.
   */
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  private final Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider;

  public ShowBookmarkOnboardingOnPageVisitUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
    this.authenticationFlowHelperProvider = authenticationFlowHelperProvider;
  }

  @Override
  public ShowBookmarkOnboardingOnPageVisitUseCase get() {
    // The repository is resolved before the helper, matching the parameter order of newInstance.
    return newInstance(featureOnboardingRepositoryProvider.get(), authenticationFlowHelperProvider.get());
  }

  public static ShowBookmarkOnboardingOnPageVisitUseCase_Factory create(
      javax.inject.Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      javax.inject.Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider) {
    // Each javax.inject argument is wrapped into a Dagger Provider on its own before both are
    // stored.
    return new ShowBookmarkOnboardingOnPageVisitUseCase_Factory(Providers.asDaggerProvider(featureOnboardingRepositoryProvider), Providers.asDaggerProvider(authenticationFlowHelperProvider));
  }

  public static ShowBookmarkOnboardingOnPageVisitUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider,
      Provider<AuthenticationFlowHelper> authenticationFlowHelperProvider) {
    return new ShowBookmarkOnboardingOnPageVisitUseCase_Factory(featureOnboardingRepositoryProvider, authenticationFlowHelperProvider);
  }

  public static ShowBookmarkOnboardingOnPageVisitUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository,
      AuthenticationFlowHelper authenticationFlowHelper) {
    // Static constructor path for code that already holds a resolved repository and helper.
    return new ShowBookmarkOnboardingOnPageVisitUseCase(featureOnboardingRepository, authenticationFlowHelper);
  }
}
