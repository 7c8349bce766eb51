/*
 * Returns the default SharedPreferences for a Context, obtained from SharedPreferencesModule and
 * checked so that null never leaves this method.
 */
package nl.pellatix.edition.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferencesModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The token-preferences factory has the same SharedPreferences return type, so callers choose
   * the store by which method they call, not by type.
   */
  public static SharedPreferences provideDefaultSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideDefaultSharedPreferences(context));
  }
}
