package nl.pellatix.edition.foundation.environment

import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * The environment the app talks to now: Acceptance when the stored app host is an acceptance host,
 * else Production.
 */
class EnvironmentDataSource(private val apiHostRepo: ApiHostRepo) {
    val environment: Environment
        get() = if (apiHostRepo.isAcceptance()) Environment.Acceptance else Environment.Production
}
