/*
 * Callbacks a recorder reports through, each carrying the session id its recording started with.
 */
package com.dallevan.assistant;

public interface IAudioRecordListener {
    void onRecordCreateError(long id); // 录音器创建错误
    void onRecordingStart(long id); // 开始
    void onRecording(long id, byte[] buffer, int size); // 录音
    void onRecordingEnd(long id); // 结束
    void onRecordingFailed(long id); // 录音时出错
}
