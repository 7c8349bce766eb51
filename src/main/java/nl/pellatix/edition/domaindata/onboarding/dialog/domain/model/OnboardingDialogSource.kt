package nl.pellatix.edition.domaindata.onboarding.dialog.domain.model

/** The screen an onboarding dialog belongs to. */
enum class OnboardingDialogSource { Edition, Undefined }
