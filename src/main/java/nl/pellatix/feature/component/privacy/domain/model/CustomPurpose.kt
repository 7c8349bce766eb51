package nl.pellatix.feature.component.privacy.domain.model

/**
 * The publisher's own consent purposes (beside the IAB ones); [value] is the purpose id the
 * privacy gate stores.
 */
enum class CustomPurpose(val value: String) {
    Analytics("analytics"),
    ContentRecommendation("content-recommendation"),
    Functional("functional"),
    Marketing("marketing"),
    OnlineGamblingAds("online-gambling-ads"),
    Personalisation("personalisation"),
    SocialMedia("social-media"),
    TargetedAdvertising("targeted-advertising"),
}
