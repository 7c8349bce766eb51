/*
 * Builds GetClassicPaperPdfUriDataUseCase objects for Dagger from a LocalClassicPaperRepository
 * provider. The provider is fixed at construction. get() resolves a repository on each call and
 * passes it to newInstance, which builds a new use case. Two create overloads accept javax.inject
 * or Dagger providers, converting the first kind with Providers.asDaggerProvider.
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
public final class GetClassicPaperPdfUriDataUseCase_Factory implements Factory<GetClassicPaperPdfUriDataUseCase> {
  private final Provider<LocalClassicPaperRepository> repositoryProvider;

  public GetClassicPaperPdfUriDataUseCase_Factory(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetClassicPaperPdfUriDataUseCase get() {
    // Whether this use case shares its repository with the other classic-paper use cases depends
    // on the scope of the bound provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetClassicPaperPdfUriDataUseCase_Factory create(
      javax.inject.Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperPdfUriDataUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetClassicPaperPdfUriDataUseCase_Factory create(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperPdfUriDataUseCase_Factory(repositoryProvider);
  }

  public static GetClassicPaperPdfUriDataUseCase newInstance(
      LocalClassicPaperRepository repository) {
    return new GetClassicPaperPdfUriDataUseCase(repository);
  }
}
