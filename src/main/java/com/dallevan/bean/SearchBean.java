/*
 * Carries one item's id, word, type codes, text and picture reference in public fields with
 * pass-through accessors; nothing is validated or derived.
 */
package com.dallevan.bean;

public class SearchBean {

    public int id;
    public String word;
    public int type;
    /**
     * resType and resTypeStr are set independently, and neither setter updates the other, so a
     * caller that changes one must also change the other to keep them matching.
     */
    public int resType;
    public String resTypeStr;
    public String content;
    public String smallPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public String getResTypeStr() {
        return resTypeStr;
    }

    public void setResTypeStr(String resTypeStr) {
        this.resTypeStr = resTypeStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }
}
