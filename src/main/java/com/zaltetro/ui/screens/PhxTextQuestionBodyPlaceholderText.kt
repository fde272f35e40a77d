/*
 * Shows a form item's placeholder as gray text, switching to a darker gray resource when the field
 * is in error.
 */
package com.zaltetro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.util.fontDimensionResource

class PhxTextQuestionBodyPlaceholderText(
    private val item: StepSetItem,
    private val isError: Boolean
) {

    @Composable
    fun Content() {
        // A null placeholder renders nothing; otherwise every "$" is removed before display, so
        // "$0.00" shows as "0.00".
        item.placeholder?.replace("$", "")?.let {
            Text(
                text = it,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                color = if (isError) colorResource(id = R.color.zaltetro_lt_gray_darken_2) else Color.LightGray
            )
        }
    }

}
