/*
 * Builds GetClassicPaperArticleIdsUseCase objects for Dagger from one LocalClassicPaperRepository
 * provider held in a final field. Each get() asks that provider for a repository and passes it to
 * newInstance, so callers get a new use case every time. create accepts either a javax.inject
 * provider, adapted with Providers.asDaggerProvider, or a Dagger provider passed straight through.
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
public final class GetClassicPaperArticleIdsUseCase_Factory implements Factory<GetClassicPaperArticleIdsUseCase> {
  private final Provider<LocalClassicPaperRepository> repositoryProvider;

  public GetClassicPaperArticleIdsUseCase_Factory(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetClassicPaperArticleIdsUseCase get() {
    // The repository is resolved lazily, here at each call, not when the factory is constructed.
    return newInstance(repositoryProvider.get());
  }

  public static GetClassicPaperArticleIdsUseCase_Factory create(
      javax.inject.Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperArticleIdsUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetClassicPaperArticleIdsUseCase_Factory create(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperArticleIdsUseCase_Factory(repositoryProvider);
  }

  public static GetClassicPaperArticleIdsUseCase newInstance(
      LocalClassicPaperRepository repository) {
    return new GetClassicPaperArticleIdsUseCase(repository);
  }
}
