/*
 * Declares the fragment-level component type as an abstract class combining Hilt's
 * FragmentComponent with the fragment view model factory entry point, the entry point for view
 * components tied to a fragment, and one generated injector, for WebViewIntegrationFragment.
 */
package nl.pellatix.edition.application;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager$ViewWithFragmentComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import nl.pellatix.edition.component.web.ui.fragment.WebViewIntegrationFragment_GeneratedInjector;

public abstract class MainApplication_HiltComponents$FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager$ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, WebViewIntegrationFragment_GeneratedInjector {
  /**
   * Marked as a Dagger subcomponent builder; it adds nothing to FragmentComponentBuilder.
   */
  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
  }
}
