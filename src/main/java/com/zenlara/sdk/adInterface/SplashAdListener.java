package com.zenlara.sdk.adInterface;

/**
 * 开屏广告监听
 */
public interface SplashAdListener extends AdListener {
}
