/*
 * Creates a GetActiveAbTestsUseCase via UseCaseModule from a Moshi instance and a
 * FirebaseRemoteConfigRepository, and checks the outcome for null.
 */
package nl.pellatix.edition.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.analytics.GetActiveAbTestsUseCase;
import nl.pellatix.edition.repositories.FirebaseRemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvideGetActiveAbTestsUseCaseFactory implements Factory<GetActiveAbTestsUseCase> {
  /**
   * Moshi, the JSON library, arrives ready-built rather than being created here. Both arguments go
   * to the module in the order given, and a null result throws NullPointerException.
   */
  public static GetActiveAbTestsUseCase provideGetActiveAbTestsUseCase(Moshi moshi,
      FirebaseRemoteConfigRepository firebaseRemoteConfigRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetActiveAbTestsUseCase(moshi, firebaseRemoteConfigRepository));
  }
}
