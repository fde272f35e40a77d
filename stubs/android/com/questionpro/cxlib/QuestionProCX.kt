// Stand-in for the QuestionPro CX SDK's QuestionProCX (com.questionpro.cxlib, not served): init keeps the activity and
// touch point; launchFeedbackSurvey opens the survey of that id over the activity in QuestionProSurveyActivity.
package com.questionpro.cxlib

import android.app.Activity
import android.content.Intent
import com.questionpro.cxlib.model.TouchPoint
import java.lang.ref.WeakReference

object QuestionProCX {
    private var activity: WeakReference<Activity>? = null
    private var touchPoint: TouchPoint? = null

    @JvmStatic
    fun init(activity: Activity, touchPoint: TouchPoint) {
        this.activity = WeakReference(activity)
        this.touchPoint = touchPoint
    }

    @JvmStatic
    fun launchFeedbackSurvey(surveyId: Long) {
        val host = activity?.get() ?: return
        host.startActivity(
            Intent(host, QuestionProSurveyActivity::class.java)
                .putExtra(QuestionProSurveyActivity.EXTRA_SURVEY_ID, surveyId)
                .putExtra(QuestionProSurveyActivity.EXTRA_THEME_COLOR, touchPoint?.themeColor)
        )
    }
}
