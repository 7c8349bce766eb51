/*
 * Builds a SelectivesOldTokenRepository through RepositoryModule.INSTANCE from an Android Context
 * and a PreferencesUtil.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.util.PreferencesUtil;
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesOldTokenRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideSelectivesOldTokenRepositoryFactory implements Factory<SelectivesOldTokenRepository> {
  public static SelectivesOldTokenRepository provideSelectivesOldTokenRepository(Context context,
      PreferencesUtil preferencesUtil) {
    // Forwards both arguments unchanged; a null module result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSelectivesOldTokenRepository(context, preferencesUtil));
  }
}
