/*
 * Produces an AnalyticsStateRepository by resolving a Context, an OidcRepository and an AppFeature
 * from their providers and passing them to
 * AnalyticsModule.INSTANCE.provideAnalyticsStateRepository. The factory keeps only providers and
 * no result, so each get() repeats the three lookups and the module call.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.common.AppFeature;
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository;
import nl.pellatix.edition.repositories.authorisation.OidcRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsStateRepositoryFactory implements Factory<AnalyticsStateRepository> {
  // The providers are held unresolved. The three dependencies are created or fetched only when a
  // repository is requested through get().
  private final Provider<Context> contextProvider;

  private final Provider<OidcRepository> oidcRepositoryProvider;

  private final Provider<AppFeature> appFeatureProvider;

  private AnalyticsModule_ProvideAnalyticsStateRepositoryFactory(Provider<Context> contextProvider,
      Provider<OidcRepository> oidcRepositoryProvider, Provider<AppFeature> appFeatureProvider) {
    this.contextProvider = contextProvider;
    this.oidcRepositoryProvider = oidcRepositoryProvider;
    this.appFeatureProvider = appFeatureProvider;
  }

  // The providers are queried in parameter order: context, then OIDC repository, then app feature.
  // A failure in an earlier one means the later ones are never asked.
  @Override
  public AnalyticsStateRepository get() {
    return provideAnalyticsStateRepository(contextProvider.get(), oidcRepositoryProvider.get(), appFeatureProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsStateRepositoryFactory create(
      Provider<Context> contextProvider, Provider<OidcRepository> oidcRepositoryProvider,
      Provider<AppFeature> appFeatureProvider) {
    return new AnalyticsModule_ProvideAnalyticsStateRepositoryFactory(contextProvider, oidcRepositoryProvider, appFeatureProvider);
  }

  // Direct entry for dependencies that are already built. It throws a NullPointerException if the
  // module returns null instead of a repository.
  public static AnalyticsStateRepository provideAnalyticsStateRepository(Context context,
      OidcRepository oidcRepository, AppFeature appFeature) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsStateRepository(context, oidcRepository, appFeature));
  }
}
