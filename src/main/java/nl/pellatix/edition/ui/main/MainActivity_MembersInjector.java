/*
 * Writes four dependencies straight into MainActivity's fields, one static method per field, with
 * no null checks and no ordering between them. The class is abstract and has no instance members,
 * so callers use these static methods directly.
 */
package nl.pellatix.edition.ui.main;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.navigation.Router;
import nl.pellatix.edition.temptation.presentation.PayWallRouter;
import nl.pellatix.edition.viewmodel.feed.FeedSetupDelegateProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Overwrites any router already on the instance, and a null argument is stored as is.
  public static void injectRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectBrand(MainActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }

  public static void injectPayWallRouter(MainActivity instance, PayWallRouter payWallRouter) {
    instance.payWallRouter = payWallRouter;
  }

  public static void injectFeedSetupDelegateProvider(MainActivity instance,
      FeedSetupDelegateProvider feedSetupDelegateProvider) {
    instance.feedSetupDelegateProvider = feedSetupDelegateProvider;
  }
}
