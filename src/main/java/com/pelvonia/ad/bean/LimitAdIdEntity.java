/*
 * Fields are public, so code may read or write them directly; time and num also have getters,
 * while ad_id has none.
 */
package com.pelvonia.ad.bean;

import androidx.annotation.Keep;

/**
 * 单个广告id当天的展示次数，time 为 yyyyMMdd，以 json 存在 SpManager 中
 */
@Keep
public class LimitAdIdEntity {
    public String time;
    public String ad_id;
    public int num;

    public String getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }
}
