package com.ts.coresdk.logger.db

import android.content.Context
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.crypto.api.CryptographyManager

/**
 * Encrypts the text fields of log rows with the core's device key; throws when that fails, so the
 * DAO drops the row.
 */
internal object LogCipher {
    fun encrypt(value: String, context: Context, moduleInfo: ITSModuleInfo): String =
        checkNotNull(CryptographyManager.encrypt(context, value, moduleInfo))

    fun decrypt(value: String, context: Context, moduleInfo: ITSModuleInfo): String =
        checkNotNull(CryptographyManager.decrypt(context, value, moduleInfo))
}
