/*
 * Creates the local publications database from an Android Context through the module singleton,
 * and that database is the input to the DAO provider.
 */
package nl.pellatix.edition.local.publications.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.local.publications.data.source.LocalPublicationsDB;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class LocalPublicationsModule_ProvideLocalPublicationsDBFactory implements Factory<LocalPublicationsDB> {
  public static LocalPublicationsDB provideLocalPublicationsDB(Context context) {
    // A null database from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LocalPublicationsModule.INSTANCE.provideLocalPublicationsDB(context));
  }
}
