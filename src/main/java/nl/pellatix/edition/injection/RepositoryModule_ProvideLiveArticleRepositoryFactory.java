/*
 * Creates a LiveArticleRepository from a LiveArticleApi by way of RepositoryModule.INSTANCE,
 * looking the API up through its Provider on each get().
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.domain.article.repository.LiveArticleRepository;
import javax.inject.Provider;
import nl.pellatix.remote.api.LiveArticleApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideLiveArticleRepositoryFactory implements Factory<LiveArticleRepository> {
  private final Provider<LiveArticleApi> liveArticleApiProvider;

  public RepositoryModule_ProvideLiveArticleRepositoryFactory(
      Provider<LiveArticleApi> liveArticleApiProvider) {
    this.liveArticleApiProvider = liveArticleApiProvider;
  }

  @Override
  public LiveArticleRepository get() {
    // Nothing is cached here; every call fetches the API and calls the module again.
    return provideLiveArticleRepository(liveArticleApiProvider.get());
  }

  public static LiveArticleRepository provideLiveArticleRepository(LiveArticleApi liveArticleApi) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLiveArticleRepository(liveArticleApi));
  }
}
