/*
 * Creates a PushTokenRepository via RepositoryModule.INSTANCE from SharedPreferences, a
 * FirebaseInstanceIdRepository and an UpdatePushTokenRepository.
 */
package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.push.repository.token.FirebaseInstanceIdRepository;
import nl.pellatix.edition.push.repository.token.PushTokenRepository;
import nl.pellatix.edition.push.repository.token.UpdatePushTokenRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidePushTokenRepositoryFactory implements Factory<PushTokenRepository> {
  public static PushTokenRepository providePushTokenRepository(
      SharedPreferences sharedPreferences,
      FirebaseInstanceIdRepository firebaseInstanceIdRepository,
      UpdatePushTokenRepository updatePushTokenRepository) {
    // Inputs are forwarded unchanged and in order; the module's result must be non-null, or a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePushTokenRepository(sharedPreferences, firebaseInstanceIdRepository, updatePushTokenRepository));
  }
}
