/*
 * Wraps marqueeConfigList, whose entries hold only a content string; a marquee's text comes from
 * calling getContent on each entry.
 */
package com.dallevan.bean;

import java.util.List;

public class MarqueeBean {

    public List<MarqueeConfigListBean> marqueeConfigList;

    public static class MarqueeConfigListBean {

        public String content;

        public String getContent() {
            return content;
        }
    }

    public List<MarqueeConfigListBean> getMarqueeConfigList() {
        return marqueeConfigList;
    }
}
