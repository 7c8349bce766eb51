/*
 * Returns the ConnectivityManager built by the ConnectivityModule companion for the given Context,
 * throwing through Preconditions.checkNotNullFromProvides if that method returns null.
 */
package nl.pellatix.common.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConnectivityModule_Companion_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public static ConnectivityManager providesConnectivityManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.Companion.providesConnectivityManager(context));
  }
}
