/*
 * Declares an entry point installed in Hilt's FragmentComponent, whose single method injects that
 * component's bindings into the fields of a given CnvListFragment.
 */
package nl.pellatix.feature.cnv.viewer.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CnvListFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CnvListFragment_GeneratedInjector {
  void injectCnvListFragment(CnvListFragment cnvListFragment);
}
