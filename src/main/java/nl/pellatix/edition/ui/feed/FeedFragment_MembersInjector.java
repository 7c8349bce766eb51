/*
 * Fills the two navigation fields of a FeedFragment. Each static setter writes exactly one field,
 * and injectMembers runs both setters, the router setter before the temptationRouter setter.
 */
package nl.pellatix.edition.ui.feed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import nl.pellatix.edition.navigation.Router;
import nl.pellatix.edition.navigation.TemptationRouter;

@QualifierMetadata
@DaggerGenerated
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  @Override
  public void injectMembers(FeedFragment instance) {
    injectRouter(instance, (Router) (Object) null);
    injectTemptationRouter(instance, (TemptationRouter) (Object) null);
  }

  /**
   * The annotation string names the exact field this setter writes. The plain assignment compiles
   * only because router is not private and this class sits in the same package as FeedFragment.
   */
  @InjectedFieldSignature("nl.pellatix.edition.ui.feed.FeedFragment.router")
  public static void injectRouter(FeedFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("nl.pellatix.edition.ui.feed.FeedFragment.temptationRouter")
  public static void injectTemptationRouter(FeedFragment instance,
      TemptationRouter temptationRouter) {
    instance.temptationRouter = temptationRouter;
  }
}
