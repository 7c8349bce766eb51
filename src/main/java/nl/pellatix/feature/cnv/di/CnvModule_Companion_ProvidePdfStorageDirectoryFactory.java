/*
 * Resolves the File used as the PDF storage directory from the application Context through the
 * companion module method. get pulls the Context from its provider each time, and the module
 * method's result must not be null.
 */
package nl.pellatix.feature.cnv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CnvModule_Companion_ProvidePdfStorageDirectoryFactory implements Factory<File> {
  private final Provider<Context> applicationContextProvider;

  public CnvModule_Companion_ProvidePdfStorageDirectoryFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public File get() {
    return providePdfStorageDirectory(applicationContextProvider.get());
  }

  /**
   * How the directory is derived from the Context is up to the module method. This wrapper only
   * forwards the Context and checks the result for null.
   */
  public static File providePdfStorageDirectory(Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(CnvModule.Companion.providePdfStorageDirectory(applicationContext));
  }
}
