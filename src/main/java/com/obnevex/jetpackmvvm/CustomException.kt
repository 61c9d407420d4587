/*
 * Open runtime exception that mirrors the four usual RuntimeException constructors, so subclasses
 * and callers can pick any.
 */
package com.obnevex.jetpackmvvm

open class CustomException : RuntimeException {
    constructor()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(
        detailMessage, throwable
    )

    constructor(throwable: Throwable?) : super(throwable)

}
