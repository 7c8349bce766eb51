package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.domain.article.repository.LiveArticleRepository;
import nl.pellatix.remote.api.LiveArticleApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideLiveArticleRepositoryFactory implements Factory<LiveArticleRepository> {
  /**
   * Wraps LiveArticleApi in a LiveArticleRepository through the module singleton. A null return
   * throws NullPointerException instead of being injected.
   */
  public static LiveArticleRepository provideLiveArticleRepository(LiveArticleApi liveArticleApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLiveArticleRepository(liveArticleApi));
  }
}
