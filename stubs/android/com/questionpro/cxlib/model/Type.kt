// Stand-in for the QuestionPro CX SDK's Type (com.questionpro.cxlib, not served): what a touch point shows.
package com.questionpro.cxlib.model

enum class Type { SURVEY }
