/*
 * Builds DidLastOpenedPdfIdChangeUseCase objects for Dagger from a provider of
 * LocalClassicPaperRepository. The constructor stores that provider. get() resolves a repository
 * and hands it to newInstance, producing a new use case per call. The two create overloads differ
 * only in provider type; a javax.inject provider is first wrapped with Providers.asDaggerProvider.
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
public final class DidLastOpenedPdfIdChangeUseCase_Factory implements Factory<DidLastOpenedPdfIdChangeUseCase> {
  private final Provider<LocalClassicPaperRepository> repositoryProvider;

  public DidLastOpenedPdfIdChangeUseCase_Factory(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DidLastOpenedPdfIdChangeUseCase get() {
    // The repository is looked up through its interface, so the use case receives whichever
    // implementation the graph binds, fetched at each call.
    return newInstance(repositoryProvider.get());
  }

  public static DidLastOpenedPdfIdChangeUseCase_Factory create(
      javax.inject.Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new DidLastOpenedPdfIdChangeUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static DidLastOpenedPdfIdChangeUseCase_Factory create(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new DidLastOpenedPdfIdChangeUseCase_Factory(repositoryProvider);
  }

  public static DidLastOpenedPdfIdChangeUseCase newInstance(
      LocalClassicPaperRepository repository) {
    return new DidLastOpenedPdfIdChangeUseCase(repository);
  }
}
