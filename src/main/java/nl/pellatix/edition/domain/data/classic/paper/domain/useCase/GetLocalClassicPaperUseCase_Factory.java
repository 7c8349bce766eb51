/*
 * Builds GetLocalClassicPaperUseCase objects for Dagger from one LocalClassicPaperRepository
 * provider kept in a final field. get() resolves a repository at call time and hands it to
 * newInstance, which constructs a new use case on each call. create accepts a javax.inject
 * provider, wrapped with Providers.asDaggerProvider, or a Dagger provider taken as is.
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
public final class GetLocalClassicPaperUseCase_Factory implements Factory<GetLocalClassicPaperUseCase> {
  private final Provider<LocalClassicPaperRepository> repositoryProvider;

  public GetLocalClassicPaperUseCase_Factory(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLocalClassicPaperUseCase get() {
    // Because nothing is cached here, any reuse of the repository across use cases comes only from
    // the provider's own scoping.
    return newInstance(repositoryProvider.get());
  }

  public static GetLocalClassicPaperUseCase_Factory create(
      javax.inject.Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetLocalClassicPaperUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetLocalClassicPaperUseCase_Factory create(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetLocalClassicPaperUseCase_Factory(repositoryProvider);
  }

  public static GetLocalClassicPaperUseCase newInstance(LocalClassicPaperRepository repository) {
    return new GetLocalClassicPaperUseCase(repository);
  }
}
