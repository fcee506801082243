/*
 * Static helpers for null-aware equality and ordering, null-to-empty string conversion, boxing and
 * unboxing of long and int arrays, and a reflection-based toString fallback. The class cannot be
 * instantiated. The only shared state is the constant list of type names that objectToString
 * matches field types against.
 */
package com.welrefen.app.util;

import java.lang.reflect.Field;

/**
 * 处理Object类
 */
public class ObjectUtils {

    /** simple type name */
    private static final String[] simpleTypeNames = {"int", "java.lang.String", "boolean", "char",
            "float", "double", "long", "short", "byte"};

    /**
     * Throws AssertionError, so even a reflective constructor call produces no instance.
     */
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * 比较两个对象是否相等。<br>
     * 相同的条件有两个，满足其中一个即可：<br>
     * 1) obj1 == null ? obj2 == null ; obj1.equals(obj2)<br>
     * 2) obj1 == obj2<br>
     *
     * @param obj1 需要比较的对象一
     * @param obj2 需要比较的对象二
     * @return true，相同；false，不相同
     */
    public static boolean isEquals(final Object obj1, final Object obj2) {
        // Identical references, including two nulls, return true before equals is called. A null
        // obj1 with a non-null obj2 gives false without dereferencing.
        return obj1 == obj2 || (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }

    /**
     * 获取String类型str，若为null，返回""<br>
     * 适用于字符串拼接等，省略null判断。
     *
     * @param obj
     * @return
     */
    public static String nullStrToEmpty(Object obj) {
        // A String is returned as it is; any other object goes through toString, so Integer 5
        // becomes "5".
        return obj == null ? "" : (obj instanceof String ? (String) obj : obj.toString());
    }

    /**
     * long[]类型转换为Long[]类型
     *
     * @param longs
     * @return
     */
    public static Long[] transformLongArray(long[] longs) {
        // The array must be non-null. Each element is autoboxed into a result of the same length.
        int length = longs.length;
        Long[] longObjs = new Long[length];

        for (int i = 0; i < length; i++) {
            longObjs[i] = longs[i];
        }

        return longObjs;
    }

    /**
     * Long[]类型转换为long[]类型
     *
     * @param longObjs
     * @return
     */
    public static long[] transformLongArray(Long[] longObjs) {

        int length = longObjs.length;
        long[] longs = new long[length];

        for (int i = 0; i < length; i++) {
            // A null element throws NullPointerException at longValue, so the input must hold no
            // nulls.
            longs[i] = longObjs[i].longValue();
        }

        return longs;
    }

    /**
     * int[]类型转换为Integer[]类型
     *
     * @param ints
     * @return
     */
    public static Integer[] transformIntArray(int[] ints) {
        int length = ints.length;
        Integer[] integerObjs = new Integer[length];
        for (int i = 0; i < length; i++) {
            integerObjs[i] = ints[i];
        }

        return integerObjs;
    }

    /**
     * Integer[]类型转换为int[]类型
     *
     * @param integerObjs
     * @return
     */
    public static int[] transformIntArray(Integer[] integerObjs) {

        int length = integerObjs.length;
        int[] ints = new int[length];

        for (int i = 0; i < length; i++) {
            // A null element throws NullPointerException at intValue.
            ints[i] = integerObjs[i].intValue();
        }

        return ints;
    }

    /**
     * 空安全的对象比较 <br>
     * 1) 若v1 == null，认为 v1 < v2 <br>
     * 2) 若v2 == null，认为 v1 > v2 <br>
     * 3) 若v1 == null，并且v2 == null，认为 v1 == v2
     *
     * @param v1
     * @param v2
     * @param <V>
     * @return
     */
    public static <V> int compare(V v1, V v2) {
        if (v1 == null) {
            return v2 == null ? 0 : -1;
        } else {
            // A non-null v1 must implement Comparable, or the cast throws ClassCastException. For
            // example, compare(null, 3) is -1 and compare(3, null) is 1.
            return v2 == null ? 1 : ((Comparable) v1).compareTo(v2);
        }
    }

    /**
     * 将Object转换成String字符串
     * <br>对于所有对象，以"类名{参数1=值，参数2,...}"的格式显示</br>
     * <br>例如，ObjectUtil类中有属性int a=1;double b=2.2;String c="sss";</br>
     * <br>ObjectUtil对象的objectToString()结果为："ObjectUtil{a=1,b=2.2,c=sss}"</br>
     *
     * @param object
     * @return
     */
    public static <T> String objectToString(T object) {
        if (object == null) {
            return "Object{object is null}";
        }

        // If toString does not start with "ClassName@", the class has its own toString and that
        // text is returned. Only the default Object form falls through to the field dump.
        if (!object.toString().startsWith(object.getClass().getName() + "@")) {
            return object.toString();
        }

        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName() + "{");

        // Reads only the fields declared by this exact class, not those of superclasses;
        // setAccessible lets private fields be read.
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);

            boolean isSimpleType = false;
            for (String simpleTypeName : simpleTypeNames) {
                // Type names are matched case-insensitively against simpleTypeNames. Boxed types
                // such as java.lang.Integer do not match.
                if (!field.getType().getName().equalsIgnoreCase(simpleTypeName)) {
                    continue;
                }
                isSimpleType = true;
                Object propertyObj;
                try {
                    propertyObj = field.get(object);
                } catch (IllegalAccessException e) {
                    builder.append(String.format("%s=%s, ", field.getName(),
                            e == null ? "null" : e.toString()));
                    break;
                } catch (Throwable e) {
                    builder.append(String.format("%s=%s, ", field.getName(), "null"));
                    break;
                }
                builder.append(String.format("%s=%s, ", field.getName(),
                        propertyObj == null ? "null" : propertyObj.toString()));
                break;
            }

            // A field of any unmatched type prints the literal "Object" in place of its value.
            if (!isSimpleType) {
                builder.append(String.format("%s=%s, ", field.getName(), "Object"));
            }
        }

        // With no declared fields nothing was appended, so the result is "Name{}".
        if (fields.length == 0) {
            return builder.append("}").toString();
        }

        // Every entry ends with ", ", so the comma at the second-last position becomes "}". For
        // example, "A{a=1, b=2, " becomes "A{a=1, b=2} ".
        return builder.replace(builder.length() - 2, builder.length() - 1, "}").toString();
    }
}
