/*
 * Returns the token SharedPreferences for a Context from SharedPreferencesModule, and throws
 * NullPointerException if the module yields null.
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
public final class SharedPreferencesModule_ProvideTokenSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The default-preferences factory has the same return type, so swapping the two calls still
   * compiles but hands out whatever the other module method returns.
   */
  public static SharedPreferences provideTokenSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideTokenSharedPreferences(context));
  }
}
