package nl.pellatix.edition.domain.analytics.cim

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider

import io.reactivex.subjects.PublishSubject

/**
 * Tag Manager calls this tag by class name with the CIM event's properties; they are passed on to
 * the CIM tracker through [Subjects.cimSubject].
 */
@Keep
class CimTagProvider : CustomTagProvider {

    override fun execute(events: Map<String, Any>) {
        Subjects.cimSubject.onNext(events)
    }

    object Subjects {
        val cimSubject: PublishSubject<Map<*, *>> = PublishSubject.create()
    }
}
