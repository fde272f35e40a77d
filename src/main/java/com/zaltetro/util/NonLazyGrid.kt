package com.zaltetro.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

//could use this in place of lazy vertical grids when in all items need to show in scroll state always
@Composable
fun NonLazyGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit,
) {
    // Each row gets weighted cells, so all columns share the row width evenly.
    Column(
        modifier = modifier,
        verticalArrangement= Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are rounded up, e.g. 7 items in 3 columns gives 3 rows; columns must be above zero.
        var rows = itemCount / columns
        if (itemCount.mod(columns) > 0) {
            rows++
        }

        for (rowIndex in 0 until rows) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (columnIndex in 0 until columns) {
                    val itemIndex = rowIndex * columns + columnIndex
                    // Empty cells still take their weight, so a short last row keeps the same cell
                    // widths.
                    Box(
                        // Calculate the width of a single grid cell based on the width of the container and the number of cells desired in the row.
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With 7 items in 3 columns, indices 7 and 8 of the last row stay empty.
                        if (itemIndex < itemCount) {
                            content(itemIndex)
                        }
                    }
                }
            }
        }
    }
}
