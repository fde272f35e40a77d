// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (JitPack only, not served): each cookie is kept in the
// app's preferences as its Set-Cookie form, under its name, domain and path, and parsed back on load.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    override fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        val url = HttpUrl.Builder().scheme(key.substringBefore("://")).host(key.substringAfter("://").substringBefore('/'))
            .build()
        Cookie.parse(url, value as String)
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { putString(SetCookieCache.identity(it), it.toString()) } }.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(SetCookieCache.identity(it)) } }.apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }
}
