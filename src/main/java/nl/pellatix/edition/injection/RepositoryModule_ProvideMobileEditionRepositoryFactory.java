/*
 * Builds a MobileEditionRepository from an okhttp HttpUrl and a MobileEditionRetrofitRepository,
 * resolving both through providers and passing them to RepositoryModule.INSTANCE. The static
 * provide method lets callers with ready instances reach the same module call without providers.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.eom.MobileEditionRepository;
import nl.pellatix.edition.repositories.eom.MobileEditionRetrofitRepository;

import javax.inject.Provider;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMobileEditionRepositoryFactory implements Factory<MobileEditionRepository> {
  /**
   * Supplies the HttpUrl passed as the first module argument; its value is decided outside this
   * class.
   */
  private final Provider<HttpUrl> downloadArchiveApiHttpUrlProvider;

  private final Provider<MobileEditionRetrofitRepository> mobileEditionRetrofitRepositoryProvider;

  public RepositoryModule_ProvideMobileEditionRepositoryFactory(Provider<HttpUrl> downloadArchiveApiHttpUrlProvider,
      Provider<MobileEditionRetrofitRepository> mobileEditionRetrofitRepositoryProvider) {
    this.downloadArchiveApiHttpUrlProvider = downloadArchiveApiHttpUrlProvider;
    this.mobileEditionRetrofitRepositoryProvider = mobileEditionRetrofitRepositoryProvider;
  }

  @Override
  public MobileEditionRepository get() {
    // The URL is resolved before the retrofit repository because Java evaluates arguments left to
    // right; nothing is cached between calls.
    return provideMobileEditionRepository(downloadArchiveApiHttpUrlProvider.get(), mobileEditionRetrofitRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideMobileEditionRepositoryFactory create(Provider<HttpUrl> downloadArchiveApiHttpUrlProvider,
      Provider<MobileEditionRetrofitRepository> mobileEditionRetrofitRepositoryProvider) {
    return new RepositoryModule_ProvideMobileEditionRepositoryFactory(downloadArchiveApiHttpUrlProvider, mobileEditionRetrofitRepositoryProvider);
  }

  public static MobileEditionRepository provideMobileEditionRepository(HttpUrl downloadArchiveApiHttpUrl,
      MobileEditionRetrofitRepository mobileEditionRetrofitRepository) {
    // Guards against a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMobileEditionRepository(downloadArchiveApiHttpUrl, mobileEditionRetrofitRepository));
  }
}
