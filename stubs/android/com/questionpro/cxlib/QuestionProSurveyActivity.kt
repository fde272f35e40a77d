// Stand-in for the QuestionPro CX SDK's survey screen (com.questionpro.cxlib, not served): shows the survey page in a
// web view. The survey's address is the system property questionpro.surveyUrl with the survey id appended (unset: a
// placeholder host, nothing is loaded from outside).
package com.questionpro.cxlib

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView

class QuestionProSurveyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        intent.getStringExtra(EXTRA_THEME_COLOR)?.let { webView.setBackgroundColor(Color.parseColor(it)) }
        setContentView(webView)
        webView.loadUrl(surveyUrl(intent.getLongExtra(EXTRA_SURVEY_ID, 0L)))
    }

    companion object {
        const val EXTRA_SURVEY_ID = "survey_id"
        const val EXTRA_THEME_COLOR = "theme_color"

        fun surveyUrl(surveyId: Long) =
            (System.getProperty("questionpro.surveyUrl") ?: "https://survey.questionpro.example/survey/") + surveyId
    }
}
