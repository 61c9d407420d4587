/*
 * Holds a resource address, its version string and a download address, each nullable.
 */
package com.dorladex.redenvelope.model.vo

data class DictionaryVO(
        val resourceUrl: String?,
        val resourceVersion: String?,
        val downloadUrl: String?
)
