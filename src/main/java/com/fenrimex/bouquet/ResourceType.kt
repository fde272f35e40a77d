package com.fenrimex.bouquet

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a PDF comes from: a local file or content URI, or a URL it is downloaded from. Parcelable, so a reader
 * state's saver can keep it.
 */
sealed class ResourceType : Parcelable {
    @Parcelize
    data class Local(val uri: Uri) : ResourceType()

    @Parcelize
    data class Remote(val url: String) : ResourceType()
}
