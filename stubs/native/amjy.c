/*
 * Stand-in for the native library amjy (libamjy.so), which the ad library's AmJy loads and which
 * can't be had here. It encrypts nothing: both calls hand back their first argument, so the ad
 * server stand-in reads the request as sent.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_am_jy_AmJy_resp(JNIEnv *env, jobject self, jstring s1, jstring s2) {
    return s1;
}

JNIEXPORT jstring JNICALL Java_com_am_jy_AmJy_get_1result(JNIEnv *env, jobject self, jstring s1, jstring s2) {
    return s1;
}
