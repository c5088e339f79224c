/*
 * Declares init and release around access to the speech recognizer, event manager and TTS
 * converter manager.
 */
package com.tencent.tvs.cloudapi.core.api;

public interface ITVSCoreAPI {
    public int init();
    public void release();
    public ITVSSpeechRecognizer getSpeechRecognizer();
    public ITVSEventManager getEventManager();
    public ITTSConverterManager getConverterManager();
}
