/*
 * Attaches each watcher to a plain EditText, sets raw text in one call and reads back what the
 * watcher rewrote. It then runs KiteValidator on that result, plus one email that must fail.
 */
package com.lanrofen.kite.format

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The watchers format what is typed into a field, and the validator accepts what they produce. */
@RunWith(RobolectricTestRunner::class)
class KiteFormatTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Suppress("DEPRECATION")
    @Test
    fun watchersFormatAndValidatorChecks() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val phone = EditText(context).apply { addTextChangedListener(KitePhoneWatcher(this)) }
        // Ten digits set at once must come back grouped as (555) 234-5678, a form isValidPhone
        // accepts.
        phone.setText("5552345678")
        assertEquals("(555) 234-5678", phone.text.toString())
        assertTrue(KiteValidator.isValidPhone(phone.text.toString()))

        val email = EditText(context).apply { addTextChangedListener(KiteEmailWatcher(this)) }
        // The space is removed rather than rejected. The address with no dot after the @ on the
        // last line is not valid.
        email.setText("a b@example.com")
        assertEquals("ab@example.com", email.text.toString())
        assertTrue(KiteValidator.isValidEmail(email.text.toString()))
        assertFalse(KiteValidator.isValidEmail("ab@example"))
    }
}
