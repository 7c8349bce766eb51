package nl.pellatix.edition

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The build's proof that resources resolve: a string of src/main/res, read through the generated R. */
@RunWith(AndroidJUnit4::class)
class ResourcesTest {

    @Test
    fun appNameResolvesThroughGeneratedR() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Edition", context.getString(R.string.app_name))
    }
}
