/*
 * Sets the featureManager field of an EditionViewerActivity: injectMembers takes a FeatureManager
 * from the stored provider and passes it to the static setter, which assigns the field.
 */
package nl.pellatix.edition.ui.tabletedition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.ui.tabletedition.widget.FeatureManager;

@DaggerGenerated
@QualifierMetadata
public final class EditionViewerActivity_MembersInjector implements MembersInjector<EditionViewerActivity> {
  /**
   * Source of the FeatureManager, read once for each injectMembers call.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  public EditionViewerActivity_MembersInjector(Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(EditionViewerActivity instance) {
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("nl.pellatix.edition.ui.tabletedition.EditionViewerActivity.featureManager")
  public static void injectFeatureManager(EditionViewerActivity instance,
      FeatureManager featureManager) {
    // A plain field write, which compiles only because the field is visible from this package;
    // being static, it can also be called without a MembersInjector instance.
    instance.featureManager = featureManager;
  }
}
