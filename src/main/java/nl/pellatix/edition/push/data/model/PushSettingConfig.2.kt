package nl.pellatix.edition.push.data.model

/**
 * Each config becomes one status with the same id.
 */
fun PushSettingConfig.getToSubscriptionStatus() = PushSubscriptionStatus(this.id, this.checkedOrDefault)
/**
 * Keeps input order; an empty iterable gives an empty list.
 */
fun Iterable<PushSettingConfig>.getToSubscriptionStatus() = this.map { it.getToSubscriptionStatus() }
