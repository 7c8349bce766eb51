/*
 * Builds UpdateLastOpenedPdfUseCase from a LocalClassicPaperRepository. get() fetches the
 * repository from the stored provider on each call and passes it to newInstance, so each call
 * yields a new use case object.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateLastOpenedPdfUseCase_Factory implements Factory<UpdateLastOpenedPdfUseCase> {
  /**
   * Consulted once per get() call, never by the constructor.
   */
  private final Provider<LocalClassicPaperRepository> repositoryProvider;

  public UpdateLastOpenedPdfUseCase_Factory(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateLastOpenedPdfUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider; an argument already of Dagger's provider type goes to the
   * overload below unchanged.
   */
  public static UpdateLastOpenedPdfUseCase_Factory create(
      javax.inject.Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new UpdateLastOpenedPdfUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static UpdateLastOpenedPdfUseCase_Factory create(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new UpdateLastOpenedPdfUseCase_Factory(repositoryProvider);
  }

  /**
   * Use this to build the use case from a repository already in hand, skipping the provider.
   */
  public static UpdateLastOpenedPdfUseCase newInstance(LocalClassicPaperRepository repository) {
    return new UpdateLastOpenedPdfUseCase(repository);
  }
}
