package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.eom.MobileEditionRepository;
import nl.pellatix.edition.repositories.eom.MobileEditionRetrofitRepository;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMobileEditionRepositoryFactory implements Factory<MobileEditionRepository> {
  /**
   * HttpUrl is taken without a qualifier annotation, as are the URL parameters of the Selectives
   * token providers. A null repository from the module throws NullPointerException.
   */
  public static MobileEditionRepository provideMobileEditionRepository(HttpUrl downloadArchiveApiHttpUrl,
      MobileEditionRetrofitRepository mobileEditionRetrofitRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMobileEditionRepository(downloadArchiveApiHttpUrl, mobileEditionRetrofitRepository));
  }
}
