/*
 * Assembles a UserProfileHandler through RepositoryModule from an Android Context, a
 * UserProfileConfigRepository and an OidcRepository, then checks the module's result for null.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.integration.UserProfileHandler;
import nl.pellatix.edition.repositories.UserProfileConfigRepository;
import nl.pellatix.edition.repositories.authorisation.OidcRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideUserProfileHandlerFactory implements Factory<UserProfileHandler> {
  /**
   * All three arguments go to the module method in the same order. Each has its own type, so a
   * reordering would not compile. A null from the module throws NullPointerException.
   */
  public static UserProfileHandler provideUserProfileHandler(Context context,
      UserProfileConfigRepository userProfileConfigRepository, OidcRepository oidcRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserProfileHandler(context, userProfileConfigRepository, oidcRepository));
  }
}
