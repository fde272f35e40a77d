/*
 * Opens a feedback survey as a full screen rather than a dialog. The SDK is initialized in
 * onCreate, and the survey is launched one second later on the main looper. The activity closes
 * itself when it resumes after that launch.
 */
package com.zaltetro.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.questionpro.cxlib.QuestionProCX
import com.questionpro.cxlib.model.TouchPoint
import com.questionpro.cxlib.model.Type

class SurveyActivity : AppCompatActivity() {

    private var isLoadSurvey = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val touchPoint = TouchPoint.Builder(Type.SURVEY).showAsDialog(false).themeColor("#08c177").build()
        QuestionProCX.init(this, touchPoint)

        // isLoadSurvey becomes true only after the launch, so the first onResume does not finish
        // the activity. A resume after returning from the survey does.
        Handler(Looper.getMainLooper()).postDelayed({
            QuestionProCX.launchFeedbackSurvey("11266083".toLong())
            isLoadSurvey = true
        }, 1000)
    }

    override fun onResume() {
        super.onResume()

        if(isLoadSurvey) {
            finish()
        }
    }
}
