/*
 * Builds the complete set of endpoint URLs for one brand in one environment. Each brand object
 * supplies a brand name and two EnvironmentBaseGroup instances that hold host bases. getPgUrlGroup
 * picks the production or acceptance bases from the Environment value. It then appends fixed
 * version paths, and for some fields the brand name, to produce a flat PgUrlGroup. No mutable
 * state is shared: the brand objects are singletons holding constant strings, so the factory can
 * be called at any time and in any order.
 */
package nl.pellatix.config.core.model

import nl.pellatix.edition.foundation.environment.Environment

/**
 * Holds finished URLs ready for callers to use. Most of them end in a slash so that relative paths
 * can be appended directly. liveFeedArticleUrl and myAccountBaseUrl do not end in a slash, because
 * they are built without one.
 */
data class PgUrlGroup(
  val editionContentUrl: String,
  val editionMiscUrl: String,
  val editionMobileUrl: String,
  val liveFeedBaseUrl: String,
  val liveFeedNativeBaseUrl: String,
  val liveFeedArticleUrl: String,
  val preflightDownloadUrl: String,
  val credentialsRedirectUrl: String,
  val appBaseUrl: String,
  val userInfoUrl: String,
  val validateAccessTokenUrl: String,
  val bffBaseUrl: String,
  val myAccountBaseUrl: String,
) {

  /**
   * Base addresses for one environment, written without a trailing slash. getPgUrlGroup inserts
   * every separator itself, so a base that ended in a slash would produce a double slash in the
   * built URL.
   */
  interface EnvironmentBaseGroup {
    val vkGoWebBase: String
    val editionContentBase: String
    val editionBase: String
    val credentialedContentBase: String
    val eomBase: String
    val bffBase: String
    val myAccountBase: String
  }

  /**
   * brandName becomes a path segment in editionContentUrl, editionMiscUrl and
   * preflightDownloadUrl. That segment is what separates brands on the edition hosts, which all
   * brands share.
   */
  interface UrlGroup {
    val brandName: String
    val production: EnvironmentBaseGroup
    val acceptance: EnvironmentBaseGroup
  }

  object Volkskrant : UrlGroup {
    override val brandName = "volkskrant"
    override val production = object : EnvironmentBaseGroup {
      // The live feed, app, user info and access-token URLs are all derived from this base;
      // eomBase is the same host without the trailing mobile segment.
      override val vkGoWebBase = "https://mobile.brand-a.example/rest/mobile"
      // All brands use the same edition hosts within an environment; only the brandName segment
      // added by getPgUrlGroup tells their content apart.
      override val editionContentBase = "https://edition-content.publisher.example"
      override val editionBase = "https://edition.publisher.example"
      override val credentialedContentBase = "https://www.brand-a.example/credentialed-content"
      override val eomBase = "https://mobile.brand-a.example/rest"
      override val bffBase = "https://mobile.brand-a.example"
      override val myAccountBase = "https://brand-a.example/my-account"
    }
    override val acceptance = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile-app-acc.brand-a.example/rest/mobile"
      override val editionContentBase = "https://edition-content.acc.publisher.example"
      override val editionBase = "https://edition.acc.publisher.example"
      override val credentialedContentBase = "https://www.acceptance.brand-a.example/credentialed-content"
      override val eomBase = "https://mobile-app-acc.brand-a.example/rest"
      override val bffBase = "https://mobile-app-acc.brand-a.example"
      override val myAccountBase = "https://www.acceptance.brand-a.example/my-account"
    }
  }

  object Parool : UrlGroup {
    override val brandName = "parool"
    override val production = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile2.brand-b.example/rest/mobile"
      override val editionContentBase = "https://edition-content.publisher.example"
      override val editionBase = "https://edition.publisher.example"
      override val credentialedContentBase = "https://www.brand-b.example/credentialed-content"
      override val eomBase = "https://mobile2.brand-b.example/rest"
      override val bffBase = "https://mobile2.brand-b.example"
      override val myAccountBase = "https://brand-b.example/my-account"
    }
    override val acceptance = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile-acc.brand-b.example/rest/mobile"
      override val editionContentBase = "https://edition-content.acc.publisher.example"
      override val editionBase = "https://edition.acc.publisher.example"
      override val credentialedContentBase = "https://acc.brand-b.example/credentialed-content"
      override val eomBase = "https://mobile-acc.brand-b.example/rest"
      override val bffBase = "https://mobile-acc.brand-b.example"
      override val myAccountBase = "https://acc.brand-b.example/my-account"
    }
  }

  object DeMorgen : UrlGroup {
    override val brandName = "demorgen"
    override val production = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile2.brand-c.example/rest/mobile"
      override val editionContentBase = "https://edition-content.publisher.example"
      override val editionBase = "https://edition.publisher.example"
      override val credentialedContentBase = "https://www.brand-c.example/credentialed-content"
      override val eomBase = "https://mobile2.brand-c.example/rest"
      override val bffBase = "https://mobile2.brand-c.example"
      override val myAccountBase = "https://brand-c.example/my-account"
    }
    override val acceptance = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile-acc.brand-c.example/rest/mobile"
      override val editionContentBase = "https://edition-content.acc.publisher.example"
      override val editionBase = "https://edition.acc.publisher.example"
      override val credentialedContentBase = "https://acc.brand-c.example/credentialed-content"
      override val eomBase = "https://mobile-acc.brand-c.example/rest"
      override val bffBase = "https://mobile-acc.brand-c.example"
      override val myAccountBase = "https://acc.brand-c.example/my-account"
    }
  }

  object Trouw : UrlGroup {
    override val brandName = "trouw"
    override val production = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile2.brand-d.example/rest/mobile"
      override val editionContentBase = "https://edition-content.publisher.example"
      override val editionBase = "https://edition.publisher.example"
      override val credentialedContentBase = "https://www.brand-d.example/credentialed-content"
      override val eomBase = "https://mobile2.brand-d.example/rest"
      override val bffBase = "https://mobile2.brand-d.example"
      override val myAccountBase = "https://brand-d.example/my-account"
    }

    override val acceptance = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile-acc.brand-d.example/rest/mobile"
      override val editionContentBase = "https://edition-content.acc.publisher.example"
      override val editionBase = "https://edition.acc.publisher.example"
      override val credentialedContentBase = "https://mobile-acc.brand-d.example/credentialed-content"
      override val eomBase = "https://mobile-acc.brand-d.example/rest"
      override val bffBase = "https://mobile-acc.brand-d.example"
      override val myAccountBase = "https://acc.brand-d.example/my-account"
    }
  }

  object Humo : UrlGroup {
    override val brandName = "humo"
    override val production = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile2.brand-e.example/rest/mobile"
      override val editionContentBase = "https://edition-content.publisher.example"
      override val editionBase = "https://edition.publisher.example"
      override val credentialedContentBase = "https://www.brand-e.example/credentialed-content"
      override val eomBase = "https://mobile2.brand-e.example/rest"
      override val bffBase = "https://mobile2.brand-e.example"
      override val myAccountBase = "https://brand-e.example/my-account"
    }

    override val acceptance = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "https://mobile-acc.brand-e.example/rest/mobile"
      override val editionContentBase = "https://edition-content.acc.publisher.example"
      override val editionBase = "https://edition.acc.publisher.example"
      override val credentialedContentBase = "https://acc.brand-e.example/credentialed-content"
      override val eomBase = "https://mobile-acc.brand-e.example/rest"
      override val bffBase = "https://mobile-acc.brand-e.example"
      override val myAccountBase = "https://acc.brand-e.example/my-account"
    }
  }

  // Local test servers; acceptance uses the same urls as production
  object PaywallTest : UrlGroup {
    override val brandName = "fabeltjeskrant"
    /**
     * Every base points at a local host: bffBase and myAccountBase use port 9999 and the rest use
     * port 10800, so both servers must be running to cover all endpoints.
     */
    override val production = object : EnvironmentBaseGroup {
      override val vkGoWebBase = "http://localhost:10800/rest/mobile"
      override val editionContentBase = "http://localhost:10800"
      override val editionBase = "http://localhost:10800"
      override val credentialedContentBase = "http://localhost:10800/credentialed-content"
      override val eomBase = "http://localhost:10800/rest"
      override val bffBase = "http://localhost:9999"
      override val myAccountBase = "http://localhost:9999/my-account"
    }
    /**
     * This assigns the same object, not a copy, so an Acceptance lookup for this group returns
     * exactly the production URLs.
     */
    override val acceptance = production
  }

  companion object {

    /**
     * Combines one brand with one environment; the targetGroup and targetEnvironment arguments
     * fully determine the result, and a new PgUrlGroup is created on every call.
     */
    fun getPgUrlGroup(
      targetGroup: UrlGroup,
      targetEnvironment: Environment,
    ): PgUrlGroup {
      // This when is used as an expression without an else branch, so it compiles only while these
      // two branches cover every Environment value; adding an environment requires a new branch
      // here.
      val environmentGroup: EnvironmentBaseGroup = when (targetEnvironment) {
        Environment.Production -> targetGroup.production
        Environment.Acceptance -> targetGroup.acceptance
      }

      return PgUrlGroup(
        editionContentUrl = environmentGroup.editionContentBase + "/" + targetGroup.brandName + "/",
        editionMiscUrl = environmentGroup.editionBase + "/v1/" + targetGroup.brandName + "/",
        editionMobileUrl = environmentGroup.eomBase + "/v3/mobile-editions/",
        liveFeedBaseUrl = environmentGroup.vkGoWebBase + "/v5_5/",
        liveFeedNativeBaseUrl = environmentGroup.vkGoWebBase + "/v8/",
        liveFeedArticleUrl = environmentGroup.vkGoWebBase + "/article",
        preflightDownloadUrl = environmentGroup.editionBase + "/preview/" + targetGroup.brandName + "/archive/",
        credentialsRedirectUrl = environmentGroup.credentialedContentBase + "/",
        appBaseUrl = environmentGroup.vkGoWebBase + "/v5/",
        userInfoUrl = environmentGroup.vkGoWebBase + "/v6/",
        validateAccessTokenUrl = environmentGroup.vkGoWebBase + "/v6/",
        bffBaseUrl = environmentGroup.bffBase + "/",
        myAccountBaseUrl = environmentGroup.myAccountBase,
      )
    }
  }
}
