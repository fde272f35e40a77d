package com.ts.coresdk

import androidx.annotation.Keep

/**
 * Utility class for performing list operations.
 */
@Keep
object ListUtil {
    /**
     * Compare 2 lists holding the same type of object elements.
     *
     * @param list1 The first list being compared.
     * @param list2 The second list being compared.
     *
     * @return A boolean value indicating whether all items are the same.
     */
    fun <T : Any> compareLists(list1: List<T?>?, list2: List<T?>?): Boolean {
        when {
            list1 == null && list2 == null -> return true
            list1 == null || list2 == null -> return false
            else -> {
                // Lists of different sizes never match; two empty lists give true.
                if (list1.size != list2.size) {
                    return false
                }
                for (pair in list1.zip(list2)) {
                    // Uses equals(), and two nulls in the same position count as matching.
                    if (pair.first != pair.second) {
                        return false
                    }
                }
                return true
            }
        }
    }

    /**
     * Compare 2 maps holding the same type of keys and values.
     *
     * @param map1 The first map being compared.
     * @param map2 The second map being compared.
     *
     * @return A boolean value indicating whether all entries are the same.
     */
    fun <K : Any, V : Any> compareMaps(map1: Map<K?, V?>?, map2: Map<K?, V?>?): Boolean {
        // Map equality ignores entry order; both maps must hold the same key set with equal
        // values.
        return when {
            map1 == null && map2 == null -> true
            // Make sure both objects are non-null
            map1 == null || map2 == null -> false
            // Check all keys and values for equality
            else -> map1 == map2
        }

    }

    /**
     * Compare 2 objects of the same type.
     *
     * @param object1 The first object being compared.
     * @param object2 The second object being compared.
     *
     * @return A boolean value indicating whether the objects are the same.
     */
    fun <T : Any> compareObjects(object1: T?, object2: T?): Boolean {
        // Compares structurally through equals(), not by reference, so two distinct instances can
        // match.
        return when {
            object1 == null && object2 == null -> true
            // Make sure both objects are non-null
            object1 == null || object2 == null -> false
            // Compare using equals
            else -> object1 == object2
        }
    }
}
