/*
 * Reads a PDF from an open file descriptor on the IO dispatcher and returns its text as a list
 * holding one string per page, in page order.
 */
package com.fenrimex.bouquet

import android.content.Context
import android.os.ParcelFileDescriptor

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper

import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getTextByPage(
    context: Context,
    parcelFileDescriptor: ParcelFileDescriptor,
): List<String> =
    withContext(Dispatchers.IO) {
        // PDFBox must have its resources loaded before parsing, and init runs only when the loader
        // is not yet ready.
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context)
        }
        val document = PDDocument.load(FileInputStream(parcelFileDescriptor.fileDescriptor))
        val pages = mutableListOf<String>()
        try {
        val stripper = PDFTextStripper()
        // Pages are numbered from 1 and the range is inclusive, so a 3-page file yields three
        // strings.
        for (index in 1..document.pages.count) {
            stripper.startPage = index
            stripper.endPage = index

            val textPage = stripper.getText(document)
            pages.add(textPage)
        }
        } finally {
            document.close()
        }

        pages
    }
