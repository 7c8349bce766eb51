/*
 * Obtains a PkceVerifier from UtilityModule with no inputs, and checks that the module does not
 * return null.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.authorisation.PkceVerifier;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvidePkceVerifierFactory implements Factory<PkceVerifier> {
  /**
   * It needs no arguments, so whatever it builds comes wholly from the module. Each call asks the
   * module anew.
   */
  public static PkceVerifier providePkceVerifier() {
    return Preconditions.checkNotNullFromProvides(UtilityModule.INSTANCE.providePkceVerifier());
  }
}
