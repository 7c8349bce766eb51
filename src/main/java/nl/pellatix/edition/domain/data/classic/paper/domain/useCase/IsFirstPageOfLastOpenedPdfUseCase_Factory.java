/*
 * Builds IsFirstPageOfLastOpenedPdfUseCase objects for dependency injection from one
 * LocalClassicPaperRepository supplier. Each get() call asks the stored provider for a repository
 * and hands it to newInstance, which calls the use case constructor, so every call yields a new
 * use case.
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
public final class IsFirstPageOfLastOpenedPdfUseCase_Factory implements Factory<IsFirstPageOfLastOpenedPdfUseCase> {
  /**
   * Only read inside get() and never at construction, so no repository is needed until a use case
   * is actually built.
   */
  private final Provider<LocalClassicPaperRepository> repositoryProvider;

  public IsFirstPageOfLastOpenedPdfUseCase_Factory(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsFirstPageOfLastOpenedPdfUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider with Providers.asDaggerProvider; an argument that is already a
   * dagger.internal.Provider resolves to the more specific overload below and is kept as is.
   */
  public static IsFirstPageOfLastOpenedPdfUseCase_Factory create(
      javax.inject.Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new IsFirstPageOfLastOpenedPdfUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static IsFirstPageOfLastOpenedPdfUseCase_Factory create(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new IsFirstPageOfLastOpenedPdfUseCase_Factory(repositoryProvider);
  }

  public static IsFirstPageOfLastOpenedPdfUseCase newInstance(LocalClassicPaperRepository repository) {
    return new IsFirstPageOfLastOpenedPdfUseCase(repository);
  }
}
