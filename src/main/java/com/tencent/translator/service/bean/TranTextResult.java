/*
 * Text-translation reply mapped from JSON by field name; targetText stays null if the reply lacks
 * it.
 */
package com.tencent.translator.service.bean;

/**
 * 文本翻译结果，errCode为0表示成功
 */
public class TranTextResult {
    public int errCode;
    public String targetText;

    public int getErrCode() {
        return errCode;
    }

    public String getTargetText() {
        return targetText;
    }
}
