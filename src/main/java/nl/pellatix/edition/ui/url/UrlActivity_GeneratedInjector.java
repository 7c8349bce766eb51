/*
 * Hilt entry point installed in the activity component, letting the component take a UrlActivity
 * and inject its members.
 */
package nl.pellatix.edition.ui.url;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UrlActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UrlActivity_GeneratedInjector {
  void injectUrlActivity(UrlActivity urlActivity);
}
