/*
 * Keeps an in-memory set of package-name prefixes, so all package names sharing their first three
 * dot-separated segments count as one entry.
 */
package com.obridex.accountprotection.api

object PackageTracker {
    private val trackedPackages = mutableSetOf<String>()

    // Function to convert to first three parts with '.' separator
    private fun String.toPackagePrefix(): String {
        // For example, "com.a.b.c" becomes "com.a.b"; a name with three or fewer segments is kept
        // whole.
        return this.split(".").take(3).joinToString(".")
    }

    fun track(packageName: String) {
        trackedPackages.add(packageName.toPackagePrefix())
    }

    fun untrack(packageName: String) {
        trackedPackages.remove(packageName.toPackagePrefix())
    }

    fun trackedCount(): Int {
        return trackedPackages.size
    }
}
