// Stand-in for the QuestionPro CX SDK's TouchPoint (com.questionpro.cxlib, not served): how a survey is shown.
package com.questionpro.cxlib.model

class TouchPoint private constructor(val type: Type, val showAsDialog: Boolean, val themeColor: String?) {

    class Builder(private val type: Type) {
        private var showAsDialog = false
        private var themeColor: String? = null

        fun showAsDialog(showAsDialog: Boolean) = apply { this.showAsDialog = showAsDialog }
        fun themeColor(themeColor: String) = apply { this.themeColor = themeColor }
        fun build() = TouchPoint(type, showAsDialog, themeColor)
    }
}
