/*
 * Creates the search result use case from a search repository by delegating to the search module's
 * companion object.
 */
package nl.pellatix.edition.search.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.search.domain.GetSearchResultUseCase;
import nl.pellatix.edition.search.domain.repository.SearchRepository;

public abstract class SearchModule_Companion_ProvideGetSearchResultUseCaseFactory implements Factory<GetSearchResultUseCase> {
  public static GetSearchResultUseCase provideGetSearchResultUseCase(
      SearchRepository searchRepository) {
    // A null use case from the companion raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(SearchModule.Companion.provideGetSearchResultUseCase(searchRepository));
  }
}
