/*
 * One element of TranImageResult.imageRecords, filled from the JSON reply by field name.
 */
package com.tencent.translator.service.bean;

/**
 * 图片中的一段文字及其译文
 */
public class ImageRecord {
    public String sourceText;
    public String targetText;

    public String getSourceText() {
        return sourceText;
    }

    public String getTargetText() {
        return targetText;
    }
}
