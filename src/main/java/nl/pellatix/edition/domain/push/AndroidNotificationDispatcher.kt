package nl.pellatix.edition.domain.push

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Entry point for parsed push notifications; handling runs on the given dispatcher.
 */
interface AndroidNotificationDispatcher {
   fun onNotification(notification: PellatixNotification, coroutineDispatcher: CoroutineDispatcher)
}
