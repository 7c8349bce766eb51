/*
 * Builds an AnalyticsDispatcher for Dagger by collecting eight dependencies from their providers
 * and handing them to AnalyticsModule.INSTANCE.provideAnalyticsDispatcher. The instance returned
 * by create holds only the providers. Each get() asks every provider again and calls the module
 * method again, so whether callers share one dispatcher depends on the providers and the module,
 * not on this factory. The static provideAnalyticsDispatcher can be called directly with ready
 * objects and applies the same null check.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.AnalyticsRegistry;
import nl.pellatix.edition.domain.analytics.GetActiveAbTestsUseCase;
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration;
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;
import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker;
import nl.pellatix.edition.integration.UserProfileHandler;
import nl.pellatix.edition.repositories.DynamicFeatureRepository;
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsDispatcherFactory implements Factory<AnalyticsDispatcher> {
  // Each field holds a provider, not a value. Nothing is resolved until get() runs, so building
  // this factory does not construct the context, registry or any other dependency.
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsRegistry> registryProvider;

  private final Provider<PrivacyWallIntegration> integrationProvider;

  private final Provider<AnalyticsStateRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserProfileHandler> userProfileHandlerProvider;

  private final Provider<DynamicFeatureRepository> dynamicFeatureRepositoryProvider;

  private final Provider<GetActiveAbTestsUseCase> getActiveAbTestsUseCaseProvider;

  // Private, so instances come only through create. The eight providers are stored as given, with
  // no null checks.
  private AnalyticsModule_ProvideAnalyticsDispatcherFactory(Provider<Context> contextProvider,
      Provider<AnalyticsRegistry> registryProvider,
      Provider<PrivacyWallIntegration> integrationProvider,
      Provider<AnalyticsStateRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserProfileHandler> userProfileHandlerProvider,
      Provider<DynamicFeatureRepository> dynamicFeatureRepositoryProvider,
      Provider<GetActiveAbTestsUseCase> getActiveAbTestsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
    this.integrationProvider = integrationProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userProfileHandlerProvider = userProfileHandlerProvider;
    this.dynamicFeatureRepositoryProvider = dynamicFeatureRepositoryProvider;
    this.getActiveAbTestsUseCaseProvider = getActiveAbTestsUseCaseProvider;
  }

  // Java evaluates arguments left to right, so the providers are resolved in parameter order, from
  // context to A/B-test use case. A provider that throws stops the call before the module method
  // runs.
  @Override
  public AnalyticsDispatcher get() {
    return provideAnalyticsDispatcher(contextProvider.get(), registryProvider.get(), integrationProvider.get(), repositoryProvider.get(), analyticsTrackerProvider.get(), userProfileHandlerProvider.get(), dynamicFeatureRepositoryProvider.get(), getActiveAbTestsUseCaseProvider.get());
  }

  // Returns a new factory on each call. Two factories built from the same providers still resolve
  // independently.
  public static AnalyticsModule_ProvideAnalyticsDispatcherFactory create(Provider<Context> contextProvider,
      Provider<AnalyticsRegistry> registryProvider,
      Provider<PrivacyWallIntegration> integrationProvider,
      Provider<AnalyticsStateRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserProfileHandler> userProfileHandlerProvider,
      Provider<DynamicFeatureRepository> dynamicFeatureRepositoryProvider,
      Provider<GetActiveAbTestsUseCase> getActiveAbTestsUseCaseProvider) {
    return new AnalyticsModule_ProvideAnalyticsDispatcherFactory(contextProvider, registryProvider, integrationProvider, repositoryProvider, analyticsTrackerProvider, userProfileHandlerProvider, dynamicFeatureRepositoryProvider, getActiveAbTestsUseCaseProvider);
  }

  // Static entry that skips the providers, for callers that already hold every dependency. The
  // arguments go to the module unchanged and in the same order.
  public static AnalyticsDispatcher provideAnalyticsDispatcher(Context context,
      AnalyticsRegistry registry, PrivacyWallIntegration integration,
      AnalyticsStateRepository repository, AnalyticsTracker analyticsTracker,
      UserProfileHandler userProfileHandler,
      DynamicFeatureRepository dynamicFeatureRepository,
      GetActiveAbTestsUseCase getActiveAbTestsUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // neither get() nor this method ever hands back a null dispatcher.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsDispatcher(context, registry, integration, repository, analyticsTracker, userProfileHandler, dynamicFeatureRepository, getActiveAbTestsUseCase));
  }
}
