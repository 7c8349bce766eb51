/*
 * Builds GetClassicPaperPublicationDataUseCase objects for Dagger around one
 * LocalClassicPaperRepository provider. The constructor saves the provider. get() resolves a
 * repository and forwards it to newInstance, so every request yields a new use case. create comes
 * in two overloads: one wraps a javax.inject provider with Providers.asDaggerProvider, the other
 * stores a Dagger provider unchanged.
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
public final class GetClassicPaperPublicationDataUseCase_Factory implements Factory<GetClassicPaperPublicationDataUseCase> {
  private final Provider<LocalClassicPaperRepository> repositoryProvider;

  public GetClassicPaperPublicationDataUseCase_Factory(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetClassicPaperPublicationDataUseCase get() {
    // The repository lookup runs on each get() call, so a repository is only built when a use case
    // is actually requested.
    return newInstance(repositoryProvider.get());
  }

  public static GetClassicPaperPublicationDataUseCase_Factory create(
      javax.inject.Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperPublicationDataUseCase_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetClassicPaperPublicationDataUseCase_Factory create(
      Provider<LocalClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperPublicationDataUseCase_Factory(repositoryProvider);
  }

  public static GetClassicPaperPublicationDataUseCase newInstance(
      LocalClassicPaperRepository repository) {
    return new GetClassicPaperPublicationDataUseCase(repository);
  }
}
