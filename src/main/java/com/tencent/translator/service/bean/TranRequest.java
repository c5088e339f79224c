/*
 * Body of a translation request, turned into JSON by Gson with the field names, _t included, as
 * keys. sendImage fills every field except sourceText, which Gson leaves out while it is null.
 */
package com.tencent.translator.service.bean;

/**
 * 翻译请求。action为"TextTranslate"时翻译sourceText，为"ImageTranslate"时翻译sourceImage（图片base64）
 */
public class TranRequest {
    /**
     * _t carries the session id, which is also mixed into the token.
     */
    public String _t;
    public String appId;
    public String guid;
    public String platform;
    public String action;
    public String source;
    public String target;
    public String sourceText;
    public String sourceImage;
    /**
     * Derived from appId, appKey and _t; if it stays null, Gson sends the request without a token.
     */
    public String token;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
