/*
 * Generic holder for an HTTP response's code, payload and message, all nullable.
 */
package com.dorladex.redenvelope.model.http

data class ResponseWrapper<T>(
    var code: Int?,
    var data: T?,
    var msg: String?
)
