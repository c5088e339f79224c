/*
 * Copies each non-null field of main onto base by reflection and returns base, so a null value in
 * main leaves base's value in place.
 */
package com.dallevan.framework.util;

import java.lang.reflect.Field;

public class EntityUtil {
    public static Object combineSydwCore(Object main, Object base) {
        Class c_main = main.getClass();
        Class c_base = base.getClass();
        Field[] fields_main = c_main.getDeclaredFields();
        Field[] fields_base = c_base.getDeclaredFields();
        for (int i = 0; i < fields_main.length; i++) {
            Field field_main = fields_main[i];
            // Fields are paired by array index, not by name, so base needs at least as many
            // declared fields as main; with fewer, an index exception ends the call.
            Field field_base = fields_base[i];
            field_main.setAccessible(true);
            field_base.setAccessible(true);
            try {
                if (field_main.get(main)!=null){
                    field_base.set(base,field_main.get(main));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return base;
    }}
