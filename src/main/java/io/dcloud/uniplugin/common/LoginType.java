package io.dcloud.uniplugin.common;

/**
 * Sign-in channel reported to the login callbacks.
 */
public enum LoginType {
    WEIXIN
}
