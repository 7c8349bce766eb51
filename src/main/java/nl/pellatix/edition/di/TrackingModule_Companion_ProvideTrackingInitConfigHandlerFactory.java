/*
 * Builds the tracking InitConfigHandler through the static TrackingModule.Companion method, so no
 * module instance is needed. It forwards the context, the identifier-merging flag, config
 * provider, consent manager and experiment repository unchanged. A null result is rejected by
 * checkNotNullFromProvides.
 */
package nl.pellatix.edition.di;

import android.content.Context;

import be.pellatix.tracking.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.config.core.domain.experiment.ExperimentRepository;
import nl.pellatix.feature.component.privacy.presentation.ConsentManager;

public abstract class TrackingModule_Companion_ProvideTrackingInitConfigHandlerFactory implements Factory<InitConfigHandler> {
  public static InitConfigHandler provideTrackingInitConfigHandler(Context context,
      boolean mergeIdentifiers, ConfigProvider configProvider, ConsentManager consentRepository,
      ExperimentRepository experimentRepository) {
    return Preconditions.checkNotNullFromProvides(TrackingModule.Companion.provideTrackingInitConfigHandler(context, mergeIdentifiers, configProvider, consentRepository, experimentRepository));
  }
}
