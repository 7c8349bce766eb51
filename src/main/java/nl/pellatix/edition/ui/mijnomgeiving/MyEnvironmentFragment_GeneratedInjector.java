/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component fill the injected members of a MyEnvironmentFragment instance.
 */
package nl.pellatix.edition.ui.mijnomgeiving;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyEnvironmentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyEnvironmentFragment_GeneratedInjector {
  void injectMyEnvironmentFragment(MyEnvironmentFragment myEnvironmentFragment);
}
