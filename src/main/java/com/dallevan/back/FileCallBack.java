/*
 * Follows CallBack's before, result, after shape, adds onProgress, and names the failure method
 * onError.
 */
package com.dallevan.back;

/**
 * 文件上传回调，onProgress 报告上传进度（百分比、已传字节、总字节、是否完成）
 */
public interface FileCallBack<T> {
    void onBefore();

    void onAfter();

    void onProgress(int progress, long sum, long total, boolean done);

    void onSuccess(T result);

    void onError(String msg);
}
