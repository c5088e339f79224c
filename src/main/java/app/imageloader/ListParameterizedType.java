/*
 * Represents the generic type List of a class chosen at runtime as a ParameterizedType: the raw
 * type is List, the single type argument is elementClass, and there is no owner type.
 */
package app.imageloader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListParameterizedType implements ParameterizedType {
    public Class elementClass;

    public ListParameterizedType(Class elementClass) {
        this.elementClass = elementClass;
    }


    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
