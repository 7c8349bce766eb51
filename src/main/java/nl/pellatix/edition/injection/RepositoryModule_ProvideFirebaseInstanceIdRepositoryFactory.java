/*
 * Supplies a FirebaseInstanceIdRepository with no dependencies by calling
 * RepositoryModule.INSTANCE.provideFirebaseInstanceIdRepository. The get() method forwards
 * directly to the static method.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.push.repository.token.FirebaseInstanceIdRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideFirebaseInstanceIdRepositoryFactory implements Factory<FirebaseInstanceIdRepository> {
  public static FirebaseInstanceIdRepository provideFirebaseInstanceIdRepository() {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFirebaseInstanceIdRepository());
  }

  @Override
  public FirebaseInstanceIdRepository get() {
    // No instance is kept, so each call asks the module again.
    return provideFirebaseInstanceIdRepository();
  }
}
