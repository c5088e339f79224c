/*
 * Five constants with no fields or behavior, distinguished only by identity, name and ordinal.
 */
package com.dallevan.guide.bean;

/***
 * 地图上的兴趣点的类型
 */
public enum GuidePoiMarkerType {

    XIAN_REN,
    TAN_NAN,
    JIANG_JUN,
    NAN_DAO_YU,
    LONG_WANG_TOU,
}
