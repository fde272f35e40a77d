/*
 * Holds a vertical PDF reader's scroll state on a LazyListState and derives the current page from
 * the first visible item and scaled page heights. The companion saver stores the resource, both
 * flags and the scroll position, and rememberVerticalPdfReaderState restores the state through it.
 */
package com.fenrimex.bouquet

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable

class VerticalPdfReaderState internal constructor(
    resource: ResourceType,
    isZoomEnable: Boolean = false,
    isAccessibleEnable: Boolean = false
) :
    PdfReaderState(resource, isZoomEnable, isAccessibleEnable) {
    override val currentPage: Int
        get() = calculateCurrentPage()

    /**
     * It is a var because restore replaces it with a LazyListState already at the saved index and
     * offset.
     */
    internal var lazyState: LazyListState = LazyListState()

    override val isScrolling: Boolean
        get() = lazyState.isScrollInProgress

    // Adds up the scaled heights of the pages after the first visible one
    // until they no longer fit into the render height.
    private fun calculateCurrentPage(): Int {
        val render = pdfRender ?: return 0
        val index = lazyState.firstVisibleItemIndex
        // This is the visible part of the first visible page. For example, with scale 1, pages
        // 1000 high, render height 1500 and scroll offset 200, this is 800. Page 1 raises it to
        // 1800, which is over 1500, so the loop yields 0 and the result is 1.
        var offset = scale * render.pageLists[index].dimension.height - lazyState.firstVisibleItemScrollOffset
        return run loop@{
            (index + 1).until(pdfPageCount).forEach { i ->
                offset += scale * render.pageLists[i].dimension.height
                if (offset > render.height) return@loop i - 1
            }
            // This returns from the function itself, so when every later page fits, the result is
            // pdfPageCount without the +1.
            return pdfPageCount
        } + 1
    }

    companion object {
        /**
         * The list order must match the casts in restore. An existing local file is saved as a
         * Local Uri in place of the resource.
         */
        val saver: Saver<VerticalPdfReaderState, *> = listSaver(
            save = {
                listOf(
                    it.file?.let { file ->
                        ResourceType.Local(
                            uri = Uri.fromFile(file)
                        )
                    } ?: it.resource, it.isZoomEnable, it.isAccessibleEnable, it.lazyState.firstVisibleItemIndex,
                    it.lazyState.firstVisibleItemScrollOffset
                )
            },
            restore = {
                val pdfReaderState =
                    VerticalPdfReaderState(
                        it[0] as ResourceType, it[1] as Boolean,
                        it[2] as Boolean
                    )
                pdfReaderState.lazyState =
                    LazyListState(firstVisibleItemIndex = it[3] as Int, firstVisibleItemScrollOffset =  it[4] as Int)
                return@listSaver pdfReaderState
            }
        )
    }
}

@Composable
fun rememberVerticalPdfReaderState(
    resource: ResourceType,
    isZoomEnable: Boolean = true,
    isAccessibleEnable: Boolean = false
): VerticalPdfReaderState = rememberSaveable(
    saver = VerticalPdfReaderState.saver
) {
    // This runs only on first composition or restore, so later argument changes keep the old
    // state.
    VerticalPdfReaderState(
        resource = resource, isZoomEnable = isZoomEnable,
        isAccessibleEnable = isAccessibleEnable
    )
}
