package nl.pellatix.edition.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The older webcare form's rules: the length bounds give the error codes, and sending waits for a valid form. */
class WebcareBindingModelTest {

    @Test
    fun aTooShortNameBlocksSendingAndALoadBlocksItAgain() {
        val model = WebcareViewModel.WebcareBindingModel()
        model.emailText = "reader@example.org"
        model.messageText = ""
        model.nameText = "Al"

        assertEquals("NAME_TOO_SHORT", model.nameError)
        assertFalse(model.canSend)

        model.nameText = "Anna"
        assertNull(model.nameError)
        assertTrue(model.canSend)

        model.loading = true
        assertFalse(model.canSend)
    }
}
