// Stand-in for PersistentCookieJar's CookieCache (JitPack only, not served): the cookies in memory.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : Iterable<Cookie> {
    /** Adds the cookies, each replacing a kept one of the same name, domain and path. */
    fun addAll(cookies: Collection<Cookie>)
    fun removeAll(cookies: Collection<Cookie>)
    fun clear()
}
