/*
 * Turns a SearchComposeRepository into a SearchComposeUseCase via UseCaseModule, and checks the
 * result against null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.search.domain.SearchComposeUseCase;
import nl.pellatix.edition.search.repository.SearchComposeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvideSearchComposeUseCaseFactory implements Factory<SearchComposeUseCase> {
  /**
   * Adds no logic beyond the null check: the repository goes straight to the module, which is
   * asked again on each call.
   */
  public static SearchComposeUseCase provideSearchComposeUseCase(
      SearchComposeRepository searchComposeRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSearchComposeUseCase(searchComposeRepository));
  }
}
