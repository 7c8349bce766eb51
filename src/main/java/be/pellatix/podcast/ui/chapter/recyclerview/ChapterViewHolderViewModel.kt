/*
 * Bindable holder for one chapter row's title and position text, writable only from inside the
 * class.
 */
package be.pellatix.podcast.ui.chapter.recyclerview

import androidx.databinding.BaseObservable

class ChapterViewHolderViewModel : BaseObservable() {

    var title: String? = null
        private set
    var position: String? = null
        private set
}
