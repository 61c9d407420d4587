package com.dorladex.redenvelope.extensions

import kotlinx.coroutines.delay

/**
 * onNext gets this value first and 1 last, each followed by one delay; onComplete runs after the
 * final delay.
 */
suspend fun Int.countDown(delay:Long =1000,onNext:(Int)->Unit, onComplete:()->Unit) {
    var remaining = this
    do {
        onNext.invoke(remaining)
        delay(delay)
        remaining--
    } while (remaining != 0)
    onComplete.invoke()
}
/**
 * Steps down by 1000 per second until it reaches 0 or below, e.g. 3000 gives 3000, 2000, 1000 and
 * 2500 gives 2500, 1500, 500.
 */
suspend fun Long.countDown(onNext:(Long)->Unit, onComplete:()->Unit) {
    var remaining = this
    do {
        onNext.invoke(remaining)
        delay(1000)
        remaining-=1000
    } while (remaining > 0L)
    onComplete.invoke()
}
