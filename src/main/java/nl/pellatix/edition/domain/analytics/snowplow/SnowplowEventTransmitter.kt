package nl.pellatix.edition.domain.analytics.snowplow

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider

import io.reactivex.subjects.PublishSubject

/**
 * Tag Manager calls this tag by class name with the Snowplow event's properties; they are passed on to
 * the SnowplowTracker through [Subjects.snowPlowSubject] (written from its caller, SnowplowTracker).
 */
@Keep
class SnowplowEventTransmitter : CustomTagProvider {

    override fun execute(events: Map<String, Any>) {
        Subjects.snowPlowSubject.onNext(events)
    }

    object Subjects {
        val snowPlowSubject: PublishSubject<Map<String, Any>> = PublishSubject.create()
    }
}
