/*
 * Builds a CnvLocalDataSource by getting a PDF storage directory and an UnZipHelper from their
 * providers and passing both to the companion module method. Each get call asks both providers
 * again, directory first and helper second, and the result is checked for null.
 */
package nl.pellatix.feature.cnv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

import nl.pellatix.data.datasource.CnvLocalDataSource;
import nl.pellatix.local.cnv.datasource.UnZipHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CnvModule_Companion_BindsCnvLocalDataSourceFactory implements Factory<CnvLocalDataSource> {
  private final Provider<File> pdfStorageDirectoryProvider;

  private final Provider<UnZipHelper> unZipHelperProvider;

  public CnvModule_Companion_BindsCnvLocalDataSourceFactory(Provider<File> pdfStorageDirectoryProvider,
      Provider<UnZipHelper> unZipHelperProvider) {
    this.pdfStorageDirectoryProvider = pdfStorageDirectoryProvider;
    this.unZipHelperProvider = unZipHelperProvider;
  }

  @Override
  public CnvLocalDataSource get() {
    return bindsCnvLocalDataSource(pdfStorageDirectoryProvider.get(), unZipHelperProvider.get());
  }

  /**
   * Static entry point for callers that already hold both inputs. A null return from the module
   * method becomes a NullPointerException instead of reaching the caller.
   */
  public static CnvLocalDataSource bindsCnvLocalDataSource(File pdfStorageDirectory,
      UnZipHelper unZipHelper) {
    return Preconditions.checkNotNullFromProvides(CnvModule.Companion.bindsCnvLocalDataSource(pdfStorageDirectory, unZipHelper));
  }
}
