/*
 * Holds file-level singletons for a Phoenix screen: six instances of screen lambda classes and
 * three composable lambdas that draw fixed text. Because each is a top-level val, it is created
 * once and the same instance is reused on every recomposition.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Each of these six vals holds one shared instance of its class, created when the file's values
 * are initialized.
 */
@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_1 = PhoenixScreenLambda1()

@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_2 = PhoenixScreenLambda2()

@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_3 = PhoenixScreenLambda3()

@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_4 = PhoenixScreenLambda4()

@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_5 = PhoenixScreenLambda5()

@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_6 = PhoenixScreenLambda6()

/**
 * The ColumnScope receiver means this can only be called inside a Column content slot; padding
 * comes after fillMaxSize, so the 8dp inset sits inside the filled area.
 */
@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_7: @Composable ColumnScope.() -> Unit =
    { Text("New", modifier = Modifier.testTag("New").fillMaxSize().padding(8.dp), color = colorResource(id = R.color.zaltetro_lt_deep_blue), fontSize = fontDimensionResource(R.dimen.figma_common_font_14), fontFamily = latoRegular, textAlign = TextAlign.Center) }

/**
 * Matches lambda_7 except for the "Used" text and tag.
 */
@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_8: @Composable ColumnScope.() -> Unit =
    { Text("Used", modifier = Modifier.testTag("Used").fillMaxSize().padding(8.dp), color = colorResource(id = R.color.zaltetro_lt_deep_blue), fontSize = fontDimensionResource(R.dimen.figma_common_font_14), fontFamily = latoRegular, textAlign = TextAlign.Center) }

/**
 * Unlike lambda_7 and lambda_8, this has no receiver, no test tag and no modifier, and uses the 16
 * font size with the gray color.
 */
@Suppress("ktlint:standard:function-naming", "LocalVariableName")
internal val lambda_9 =
    @Composable { Text("XXX-XX-", color = colorResource(id = R.color.zaltetro_lt_common_gray), fontSize = fontDimensionResource(R.dimen.figma_common_font_16), fontFamily = latoRegular) }
