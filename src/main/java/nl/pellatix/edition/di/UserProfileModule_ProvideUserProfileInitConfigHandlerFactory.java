/*
 * Forwards the context, API host repository, consent manager and user profile handler to the
 * module's provideUserProfileInitConfigHandler. It returns the user-profile advertising
 * InitConfigHandler, a different type from the banner and tracking handlers of the same simple
 * name. A null result is rejected.
 */
package nl.pellatix.edition.di;

import android.content.Context;

import be.pellatix.advertising.userprofile.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.integration.UserProfileHandler;
import nl.pellatix.feature.component.privacy.presentation.ConsentManager;
import nl.pellatix.network.httpnetwork.ApiHostRepo;

public abstract class UserProfileModule_ProvideUserProfileInitConfigHandlerFactory implements Factory<InitConfigHandler> {
  public static InitConfigHandler provideUserProfileInitConfigHandler(UserProfileModule module,
      Context context, ApiHostRepo apiHostRepo, ConsentManager consentRepository,
      UserProfileHandler userProfileHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideUserProfileInitConfigHandler(context, apiHostRepo, consentRepository, userProfileHandler));
  }
}
