/*
 * Feeds one push message into the messaging service that Robolectric creates, then opens
 * SpringInboxActivity. It walks the view tree under the inbox fragment and collects the text of
 * every inbox title view. Exactly one title, the pushed message's, must be found.
 */
package com.zaltetro.activities

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.RemoteMessage
import com.zaltetro.R
import com.zaltetro.services.ZalteTroBlueshiftMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class SpringInboxActivityTest {

    @Test
    fun theInboxShowsTheBlueshiftMessagesThePushesBrought() {
        val service = Robolectric.setupService(ZalteTroBlueshiftMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("bsft_message_uuid", "m-1")
                .addData("title", "Your score went up").addData("details", "See what changed this month").build()
        )
        // onActivity runs on the main thread once the activity is resumed, and idling the looper
        // first lets posted work run before the views are read.
        ActivityScenario.launch(SpringInboxActivity::class.java).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            val titles = mutableListOf<String>()
            // A depth-first walk over every child. A view with the title id that is not a TextView
            // would fail the cast.
            fun collect(view: View) {
                if (view.id == R.id.bsft_inbox_title) titles += (view as TextView).text.toString()
                if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
            }
            collect(activity.requireViewById<View>(R.id.inboxFragment))
            assertEquals(listOf("Your score went up"), titles)
        }
    }
}
