/*
 * Describes one resource file with its id, two type codes, link, name, optional video cover and
 * busiId, plus an isPlaying flag held on the object. Accessors only read and write their fields.
 */
package com.dallevan.bean;

/**
 * 文件描述 : 资源文件集合
 */

public class ResourcesBean {
    public int id;// 文件id
    /**
     * fileType and repositoryType are separate int codes even though both carry the same comment;
     * nothing here relates them.
     */
    public int fileType;// 文件类型
    public String url;// 文件地址
    public String name;// 文件名
    public int repositoryType;// 文件类型
    public String coverUrl;//视频封面
    /**
     * busiId is stored as given, with no comment or logic attached to it.
     */
    public int busiId;

    /**
     * isPlaying starts false and changes only through setPlaying or direct assignment, so it is
     * state kept on this object rather than a value derived from the file.
     */
    public boolean isPlaying;//是否正在播放

    public int getBusiId() {
        return busiId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRepositoryType() {
        return repositoryType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setBusiId(int busiId) {
        this.busiId = busiId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRepositoryType(int repositoryType) {
        this.repositoryType = repositoryType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
