/*
 * Hilt entry point installed in the activity component, through which the component receives a
 * SectionActivity and injects its members.
 */
package nl.pellatix.edition.ui.sections;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SectionActivity_GeneratedInjector {
  void injectSectionActivity(SectionActivity sectionActivity);
}
