/*
 * Builds SurveyActivity and checks its timing on Robolectric's paused main looper. Nothing is
 * started at once. After 1000 ms of looper time, the survey library's activity is started with a
 * fixed survey id and theme colour. A pause followed by a resume, as when the user comes back,
 * finishes the activity.
 */
package com.zaltetro.activities

import com.questionpro.cxlib.QuestionProSurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {

    @Test
    fun launchesTheSurveyAfterASecondAndFinishesOnReturn() {
        val controller = Robolectric.buildActivity(SurveyActivity::class.java).setup()
        val activity = controller.get()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Advances the main looper's clock by exactly one second, so work posted with that delay
        // runs.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        val survey = shadowOf(activity).nextStartedActivity
        assertEquals(QuestionProSurveyActivity::class.java.name, survey.component?.className)
        assertEquals(11266083L, survey.getLongExtra(QuestionProSurveyActivity.EXTRA_SURVEY_ID, 0))
        assertEquals("#08c177", survey.getStringExtra(QuestionProSurveyActivity.EXTRA_THEME_COLOR))
        assertFalse(activity.isFinishing)

        // back from the survey
        controller.pause().resume()
        assertTrue(activity.isFinishing)
    }
}
