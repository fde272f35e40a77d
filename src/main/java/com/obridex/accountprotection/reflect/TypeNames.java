package com.obridex.accountprotection.reflect;

public class TypeNames {

    /**
     * Returns the class name, with one "[]" per array dimension appended to the
     * component type's name; returns an empty string on failure.
     */
    public static String getTypeName(Class<?> class2Name) {
        String name = "";
        try {
            String str;
            if (class2Name.isArray()) {
                int dimensions = 0;
                // Unwraps every array level to reach the element type; for int[][] this gives
                // dimensions 2 and name "int", producing "int[][]".
                while (class2Name.isArray()) {
                    dimensions++;
                    class2Name = class2Name.getComponentType();
                }
                str = class2Name.getName();
                // Capacity is two characters per "[]" plus the element name, so "int[][]" needs 4
                // + 3 = 7.
                StringBuilder stringBuilder = new StringBuilder((dimensions * 2) + str.length());
                stringBuilder.append(str);
                while (dimensions > 0) {
                    stringBuilder.append("[]");
                    dimensions--;
                }
                name = stringBuilder.toString();
            } else {
                name = class2Name.getName();
            }
        } catch (Throwable th) {
        }
        return name;
    }
}
