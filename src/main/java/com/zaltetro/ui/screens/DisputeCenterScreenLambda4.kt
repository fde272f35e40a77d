/*
 * Renders a lazy-list item that holds only the "Things to keep in mind" section heading, inside
 * the same 20dp horizontally padded column that the other dispute items use.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource

/* Compose Kotlin lambda */
object DisputeCenterScreenLambda4 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike the other headings, this one has a 16dp bottom gap, because no body text in
            // this item sits below it. That space separates it from whatever the list shows next.
            Text(
                text = "Things to keep in mind",
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400
            )
        }
    }
}
