/*
 * The int defaults to 0 when unset, which is not the collected value.
 */
package com.dallevan.bean;

/**
 * 1 = collected.
 */
public class CollectStatusBean {

    public int collect;

    public int getCollect() {
        return collect;
    }
}
