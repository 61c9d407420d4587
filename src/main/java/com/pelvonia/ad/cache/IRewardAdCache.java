/*
 * In DatuCacheManager, error retries the tier or moves on, and success may advance the chain.
 */
package com.pelvonia.ad.cache;

import androidx.annotation.Keep;

/**
 * 分层缓存中单个广告的加载结果
 */
@Keep
public interface IRewardAdCache {
    void success();

    void error(String msg);
}
