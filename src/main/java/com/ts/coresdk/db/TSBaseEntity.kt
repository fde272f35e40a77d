package com.ts.coresdk.db

import androidx.annotation.Keep

/**
 * Base of the rows the core keeps in its Room database; a TSBaseDao encrypts and decrypts them.
 */
@Keep
open class TSBaseEntity
