package com.zaltetro.ui.screens.signup

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-up name fields show the given names and check them: only blank while typing, the name rule on leaving. */
@RunWith(RobolectricTestRunner::class)
class SignUpNameFieldsTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun givenNamesShowAndANameWithDigitsIsRefusedWhenTheFieldIsLeft() {
        val first = mutableStateOf(TextFieldValue("Ann"))
        val last = mutableStateOf(TextFieldValue("Lee"))
        val badFirst = mutableStateOf(false)
        val badLast = mutableStateOf(false)
        val fields = PiiFieldsItem(mutableStateOf(false), first, last, badFirst, badLast, alwaysVisible = true)
        rule.setContent { LazyColumn { item { with(fields) { invoke() } } } }
        rule.onNodeWithText("Ann").assertExists()
        rule.onNodeWithText("Lee").assertExists()

        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("R2D2")
        // while typing only a blank name is flagged
        rule.runOnIdle { assertFalse(badFirst.value) }
        // moving the focus to the last name leaves the first name, which runs the name rule
        rule.onNodeWithText("Lee").requestFocus()
        rule.runOnIdle { assertTrue(badFirst.value) }
        rule.onNodeWithText("Lee").performTextReplacement("Lee-Smith")
        rule.runOnIdle {
            assertFalse(badLast.value)
            assertEquals("Lee-Smith", last.value.text)
        }
    }
}
