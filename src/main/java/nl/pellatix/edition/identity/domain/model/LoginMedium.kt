package nl.pellatix.edition.identity.domain.model

/**
 * Where a login was started from; passed to the login activity as a Serializable extra
 * ("login_medium") and to the sign-in page as a query parameter (toParamsMap).
 */
enum class LoginMedium {
    OTHER,
    TEMPTATION,
    PRIVACY,
    SINGLE_SIGN_ON,
    MENU,
    ONBOARDING,
    BOOKMARK,
}
