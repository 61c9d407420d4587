package com.dorladex.redenvelope.extensions

import kotlinx.coroutines.delay

/**
 * onNext gets this value first and 1 last, each followed by one delay; onComplete runs after the
 * final delay.
 */
suspend fun Int.countDown(delay:Long =1000,onNext:(Int)->Unit, onComplete:()->Unit) {
    var temp = this
    do {
        onNext.invoke(temp)
        delay(delay)
        temp--
    } while (temp != 0)
    onComplete.invoke()
}
/**
 * Steps down by 1000 per second until it reaches 0 or below, e.g. 3000 gives 3000, 2000, 1000 and
 * 2500 gives 2500, 1500, 500.
 */
suspend fun Long.countDown(onNext:(Long)->Unit, onComplete:()->Unit) {
    var temp = this
    do {
        onNext.invoke(temp)
        delay(1000)
        temp-=1000
    } while (temp > 0L)
    onComplete.invoke()
}
