/*
 * Hilt entry point installed in the fragment component; the component implements it so that a
 * ComposeSearchFragment can be handed over for member injection.
 */
package nl.pellatix.edition.ui.searchcompose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ComposeSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ComposeSearchFragment_GeneratedInjector {
  void injectComposeSearchFragment(ComposeSearchFragment composeSearchFragment);
}
