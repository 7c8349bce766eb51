/*
 * Holds the preference keys for the per-feature onboarding flags and for the article page visit
 * count.
 */
package nl.pellatix.edition.domain.data.onboarding.data

const val TEXT_TO_SPEECH_STORE_KEY = "text_to_speech_onboarding"

const val BOOKMARK_ONBOARDING_STORE_KEY = "bookmarkOnboardingWasHandled"

/**
 * Keys an Int counter rather than a Boolean flag.
 */
const val ARTICLE_PAGE_VISIT_COUNTER_STORE_KEY = "articlePageVisitCounter"

const val EDITION_ONBOARDING_LEGACY_KEY = "key_onboarding_edition"

const val AUTHOR_SUBSCRIPTION_STORE_KEY = "author_subscription_coachmark_key"
