/*
 * Groups the AdEntity entries in platform under one shared gailv value and status, exposed through
 * plain getters and setters.
 */
package com.pelvonia.ad.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AdPlatformEntity {
    public int gailv;
    public int status;
    public List<AdEntity> platform;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGailv() {
        return gailv;
    }

    public int getStatus() {
        return status;
    }

    public void setGailv(int gailv) {
        this.gailv = gailv;
    }

    public List<AdEntity> getPlatform() {
        return platform;
    }

    public void setPlatform(List<AdEntity> platform) {
        this.platform = platform;
    }
}
