/*
 * Returns the receiver, calling defaultValue lazily and only when null.
 */
package app.util

fun <C> C?.orDefault(defaultValue: () -> C): C {
    return this ?: defaultValue()
}
