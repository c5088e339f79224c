/*
 * A mutable key and value pair; getId turns a numeric key into a long.
 */
package com.dallevan.framework.model;

/**
 * 键值对，数字键兼作 id
 */
public class Entry<K, V> {
    public K key;
    public V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    /** 数字键即为 id，其他键为 0 */
    public long getId() {
        // For example, an Integer key 7 gives 7, a Double 2.9 is truncated to 2, and a String or
        // null key gives 0.
        return key instanceof Number ? ((Number) key).longValue() : 0;
    }
}
