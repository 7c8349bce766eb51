/*
 * Forwards the context, API host repository, config provider, analytics dispatcher and consent
 * manager to the module's provideAdvertisementInitConfigHandler. It returns the banner advertising
 * InitConfigHandler, failing with an exception if the module gives null.
 */
package nl.pellatix.edition.di;

import android.content.Context;

import be.pellatix.advertising.banner.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;
import nl.pellatix.feature.component.privacy.presentation.ConsentManager;
import nl.pellatix.network.httpnetwork.ApiHostRepo;

public abstract class AdvertisementModule_ProvideAdvertisementInitConfigHandlerFactory implements Factory<InitConfigHandler> {
  public static InitConfigHandler provideAdvertisementInitConfigHandler(AdvertisementModule module,
      Context context, ApiHostRepo apiHostRepo, ConfigProvider configProvider,
      AnalyticsDispatcher trackingDispatcher, ConsentManager consentRepository) {
    // Arguments are passed in the module method's own order, so reordering parameters of equal
    // type here would silently swap them.
    return Preconditions.checkNotNullFromProvides(module.provideAdvertisementInitConfigHandler(context, apiHostRepo, configProvider, trackingDispatcher, consentRepository));
  }
}
