/*
 * Image-translation reply mapped by field name; imageRecords stays null when the reply leaves the
 * key out.
 */
package com.tencent.translator.service.bean;

import java.util.List;

/**
 * 图片翻译结果，errCode为0表示成功，每段识别出的文字一条记录
 */
public class TranImageResult {
    public int errCode;
    public List<ImageRecord> imageRecords;

    public int getErrCode() {
        return errCode;
    }

    public List<ImageRecord> getImageRecords() {
        return imageRecords;
    }
}
