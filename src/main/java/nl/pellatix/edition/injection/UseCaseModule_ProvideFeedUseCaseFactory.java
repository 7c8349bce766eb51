/*
 * Wraps a FeedRepository into a FeedUseCase through UseCaseModule, and guards the module's result
 * against null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.feed.domain.FeedUseCase;
import nl.pellatix.edition.feed.repository.FeedRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvideFeedUseCaseFactory implements Factory<FeedUseCase> {
  /**
   * The repository is passed straight through. Every invocation makes a fresh module call, and a
   * null return becomes NullPointerException.
   */
  public static FeedUseCase provideFeedUseCase(FeedRepository feedRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideFeedUseCase(feedRepository));
  }
}
