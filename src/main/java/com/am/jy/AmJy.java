package com.am.jy;

import android.util.Base64;

import androidx.annotation.Keep;

import java.util.Random;

/**
 * AmJy 类是一个单例类，用于与本地库 amjy 交互。
 * 它提供了通过 JNI 获取特定参数和调用方法的功能。
 */
@Keep
public final class AmJy {
    public static AmJy instance;
    public static final char[] ivs;
    public static final int lenght;

    // 加载本地库 amjy
    static {
        // The library must load before any resp or get_result call, and a load failure stops the
        // class from initialising.
        System.loadLibrary("amjy");
        ivs = "qwertyuioplkjhgfdsazxcvbnm".toCharArray();
        lenght = ivs.length;
    }

    /**
     * 获取单例实例
     *
     * @return AmJy 实例
     */
    public static AmJy getInstance() {
        if (instance == null) {
            synchronized (AmJy.class) {
                if (instance == null) {
                    instance = new AmJy();
                }
            }
        }
        return instance;
    }

    /**
     * 生成一个随机的 16 位向量参数
     *
     * @return 随机生成的 16 位字符串
     */
    @Keep
    public static String getIvParam() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 16; i++) {
            // Each of the 16 characters is drawn independently from the 26 letters in ivs, so
            // repeats are possible.
            builder.append(ivs[random.nextInt(lenght)]);
        }
        return builder.toString();
    }

    /**
     * 调用 JNI 方法，返回响应字符串
     *
     * @param s1 第一个字符串参数
     * @param s2 第二个字符串参数
     * @return 响应字符串
     */
    @Keep
    public native String resp(String s1, String s2);

    /**
     * 调用 JNI 方法，获取结果字符串
     *
     * @param s1 第一个字符串参数
     * @param s2 第二个字符串参数
     * @return 结果字符串
     */
    @Keep
    public native String get_result(String s1, String s2);

    /**
     * 调用实例的 resp 方法
     *
     * @param s1 第一个字符串参数
     * @param s2 第二个字符串参数
     * @return 响应字符串
     */
    @Keep
    public static String getResp(String s1, String s2) {
        return AmJy.getInstance().resp(s1, s2);
    }

    /**
     * 调用实例的 get_result 方法，并进行 Base64 编码
     *
     * @param s1 第一个字符串参数
     * @param s2 第二个字符串参数
     * @return Base64 编码后的结果字符串
     */
    @Keep
    public static String result(String s1, String s2) {
        // Base64.DEFAULT wraps long output and appends a newline, so callers get a trailing line
        // break. getBytes uses the platform default charset.
        return Base64.encodeToString(AmJy.getInstance().get_result(s1, s2).getBytes(), Base64.DEFAULT);
    }
}
