/*
 * Enum with two constants, WHITE and BLUE, and nothing else.
 */
package com.dallevan.util;

/**
 * Description: IconMap
 */
public enum IconMap {

    WHITE,

    BLUE;

    IconMap() {
    }
}
