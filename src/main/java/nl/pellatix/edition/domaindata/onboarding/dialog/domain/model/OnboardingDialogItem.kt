package nl.pellatix.edition.domaindata.onboarding.dialog.domain.model

/** One page of an onboarding dialog; stored by name once shown. */
enum class OnboardingDialogItem {
    ArticlePager,
    ArticleTap,
    ClassicDigitalToggle,
    MultiDownload,
    PinchToOverview,
    SwipeToBottomNavigation,
}
