package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.ConsentConfigurationRepository;
import nl.pellatix.edition.viewmodel.ConsentClientFactory;

/**
 * Returns ConsentClientFactory, itself a factory type, built from the consent configuration
 * repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvideConsentClientFactoryFactory implements Factory<ConsentClientFactory> {
  public static ConsentClientFactory provideConsentClientFactory(
      ConsentConfigurationRepository consentRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UtilityModule.INSTANCE.provideConsentClientFactory(consentRepository));
  }
}
