/*
 * Parses this JSON string into reified type T with a fresh Gson.
 */
package app.util

import com.google.gson.Gson

inline fun <reified T> String.fromJson(): T {
    return Gson().fromJson(this, T::class.java)
}
