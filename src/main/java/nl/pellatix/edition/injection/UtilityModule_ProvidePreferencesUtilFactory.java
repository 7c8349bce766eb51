/*
 * Obtains a PreferencesUtil from UtilityModule without arguments, and guards against a null
 * result.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.util.PreferencesUtil;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvidePreferencesUtilFactory implements Factory<PreferencesUtil> {
  /**
   * With no parameters it cannot be handed a Context or SharedPreferences here, so any such input
   * must come from inside the module.
   */
  public static PreferencesUtil providePreferencesUtil() {
    return Preconditions.checkNotNullFromProvides(UtilityModule.INSTANCE.providePreferencesUtil());
  }
}
