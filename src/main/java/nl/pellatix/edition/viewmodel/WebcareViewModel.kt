/*
 * Collects a user's problem report (email, name, description) through a data-bound form and posts
 * it via WebcareRepository. Each text setter in WebcareBindingModel stores the value, checks its
 * length and assigns an error property. Every error assignment, and every loading change,
 * recomputes canSend, so the send state follows each edit. reportUserProblem hands the post to
 * ViewModelLiveData, built around the same binding model.
 */
package nl.pellatix.edition.viewmodel

import android.content.Context

import androidx.databinding.Bindable
import androidx.lifecycle.ViewModel

import com.q42.tolbaaken.Tolbaaken

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import be.pellatix.android.news.mobilevk.BR
import nl.pellatix.edition.repositories.WebcareRepository

/**
 * coco is the coroutine context passed to sendInViewModelScope, so callers can choose where the
 * send runs; it defaults to the main dispatcher.
 */
class WebcareViewModel(private val coco: CoroutineContext = Dispatchers.Main, val webcareRepository: WebcareRepository) : ViewModel() {

    val binding = WebcareBindingModel()
    val data = ViewModelLiveData<Unit>(binding)


    /**
     * The raw arguments are posted without re-running the binding model's length checks.
     */
    fun reportUserProblem(userEmail: String, userName: String?, userDescription: String) {
        data.sendInViewModelScope(this, coco) {
            webcareRepository.postProblemInfo(userEmail, userName, userDescription)
        }
    }


    companion object {
        /**
         * Uses the default main dispatcher and the repository instance obtained from the context.
         */
        fun getInstance(context: Context): WebcareViewModel {
            return WebcareViewModel(webcareRepository = WebcareRepository.getInstance(context))
        }
    }

    class WebcareBindingModel : ViewModelLiveData.LiveBindingModel<Unit>() {

        val emailMaxLength = 150
        val nameMaxLength = 100
        val messageMaxLength = 1000

        private val emailMinLength = 5
        private val nameMinLength = 2

        /**
         * canSend notifies only on a real change, while the error setters notify on every
         * assignment and then recompute canSend.
         */
        @Bindable
        var canSend = false
            set(value) {
                if (field != value) {
                    field = value
                    notifyPropertyChanged(BR.canSend)
                }
            }

        @Bindable
        var nameError: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.nameError)
                updateCanSend()
            }

        @Bindable
        var emailError: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.emailError)
                updateCanSend()
            }

        @Bindable
        var messageError: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.messageError)
                updateCanSend()
            }

        @Bindable
        var nameText: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.nameText)

                // Bounds are exclusive, so accepted names run from 3 to 99 characters: "Al"
                // (length 2) is not greater than 2 and gets NAME_TOO_SHORT. A null name has both
                // flags false and also gets NAME_TOO_SHORT, because the minimum is checked first.
                value.checkLength(nameMinLength, nameMaxLength) { atLeastMin, atMostMax ->
                    nameError = when {
                        !atLeastMin -> "NAME_TOO_SHORT"
                        !atMostMax -> "NAME_TOO_LONG"
                        else -> null
                    }
                }
            }

        @Bindable
        var emailText: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.emailText)

                // Accepted emails run from 6 to 149 characters, and null gives EMAIL_TOO_SHORT;
                // only the length is checked, not the address format.
                value.checkLength(emailMinLength, emailMaxLength) { atLeastMin, atMostMax ->
                    emailError = when {
                        !atLeastMin -> "EMAIL_TOO_SHORT"
                        !atMostMax -> "EMAIL_TOO_LONG"
                        else -> null
                    }
                }
            }

        @Bindable
        var messageText: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.messageText)

                // With a minimum of -1, any non-null text, even an empty one, passes the lower
                // bound. A null message has atLeastMin false and therefore gets no error, so only
                // 1000 or more characters yield MSG_TOO_LONG.
                value.checkLength(minLength = -1, maxLength = messageMaxLength) { atLeastMin, atMostMax ->
                    messageError = when {
                        atLeastMin && !atMostMax -> "MSG_TOO_LONG"
                        else -> null
                    }
                }
            }

        // Both flags are false for a null value; the bounds themselves are exclusive.
        private fun CharSequence?.checkLength(minLength: Int, maxLength: Int, block: (atLeastMin: Boolean, atMostMax: Boolean) -> Unit) {
            val atMostMax = this != null && this.length < maxLength
            val atLeastMin = this != null && this.length > minLength
            block.invoke(atLeastMin, atMostMax)
        }


        private fun updateCanSend() {
            Tolbaaken.log { "Update can send; emailError: $emailError,\n nameError: $nameError,\n msgError: $messageError,\n emailNotBlank: ${emailText.isNotBlankOrNull()},\n nameNotBlank: ${nameText.isNotBlankOrNull()},\n loading: $loading" }
            // Sending needs all three errors clear, a non-blank email and name, and no load in
            // progress; the message may be empty.
            canSend = (emailError == null && nameError == null && messageError == null && emailText.isNotBlankOrNull() && nameText.isNotBlankOrNull() && !loading).also {
                Tolbaaken.log { "canSend = $it; loading: $loading" }
            }
        }

        /**
         * True only for non-null text containing at least one non-whitespace character.
         */
        private fun CharSequence?.isNotBlankOrNull() = if (this == null) false else !isBlank()

        /**
         * Recomputing here disables sending while a load runs and enables it again afterwards if
         * the fields are still valid.
         */
        override fun afterLoadingChanged() {
            updateCanSend()
        }

        companion object
    }
}
