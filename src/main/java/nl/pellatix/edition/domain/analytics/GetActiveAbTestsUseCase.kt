/*
 * Collects every remote config key starting with the A/B test prefix, with its string value, into
 * one JSON object for analytics.
 */
package nl.pellatix.edition.domain.analytics

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import nl.pellatix.edition.repositories.FirebaseRemoteConfigRepository
import javax.inject.Inject

class GetActiveAbTestsUseCase @Inject constructor(
    private val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository,
    private val moshi: Moshi,
) {
    /**
     * Returns null when no key has the prefix; otherwise a JSON object such as
     * {"ab_test_home":"variant_b"} built from each key and its value.
     */
    fun execute(): String? {
        return firebaseRemoteConfigRepository.getKeysByPrefix(AB_TEST_PREFIX)
            .takeIf { it.isNotEmpty() }
            ?.associateWith { key -> firebaseRemoteConfigRepository.getString(key) }
            ?.let { activeAbTestsMap -> mapToJson(activeAbTestsMap) }
    }

    /**
     * Moshi needs the parameterized Map<String, String> type to pick the right adapter for this
     * map.
     */
    private fun mapToJson(keyValues: Map<String, String>): String =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
        ).toJson(keyValues)

    private companion object {
        const val AB_TEST_PREFIX = "ab_test_"
    }
}
