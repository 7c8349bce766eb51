/*
 * Calls AdvertisementModule.adPropertiesProvider with the user profile handler and returns its
 * result. Preconditions.checkNotNullFromProvides throws if the module returned null; the factory
 * adds no other logic.
 */
package nl.pellatix.edition.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.entertainment.AmaliaAdTrackingPropertiesProvider;
import nl.pellatix.edition.integration.UserProfileHandler;

public abstract class AdvertisementModule_AdPropertiesProviderFactory implements Factory<AmaliaAdTrackingPropertiesProvider> {
  public static AmaliaAdTrackingPropertiesProvider adPropertiesProvider(AdvertisementModule module,
      UserProfileHandler userProfileHandler) {
    return Preconditions.checkNotNullFromProvides(module.adPropertiesProvider(userProfileHandler));
  }
}
