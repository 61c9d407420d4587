/*
 * Holds one page of items plus a nullable flag for further pages.
 */
package com.dorladex.redenvelope.model.vo

data class PageVO<T>(
    val hasNextPage: Boolean?,
    val list: List<T>?
)
