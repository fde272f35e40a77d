package com.ts.coresdk.logger.facade

internal object LogText {
    /**
     * Keeps at most maxLength characters of text.
     */
    fun truncate(text: String, maxLength: Int): String =
        if (text.length <= maxLength) text else text.substring(0, maxLength)
}
