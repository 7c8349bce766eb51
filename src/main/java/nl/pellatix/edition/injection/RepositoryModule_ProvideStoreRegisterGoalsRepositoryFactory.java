/*
 * Builds a StoreRegisterGoalsRepository via RepositoryModule.INSTANCE from a StoreRegisterGoalsApi
 * and the PushTokenRepository.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.push.repository.StoreRegisterGoalsRepository;
import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.remote.api.StoreRegisterGoalsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideStoreRegisterGoalsRepositoryFactory implements Factory<StoreRegisterGoalsRepository> {
  public static StoreRegisterGoalsRepository provideStoreRegisterGoalsRepository(
      StoreRegisterGoalsApi storeRegisterGoalsApi, PushTokenRepository pushTokenRepository) {
    // Both arguments go through unchanged; a null module result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStoreRegisterGoalsRepository(storeRegisterGoalsApi, pushTokenRepository));
  }
}
