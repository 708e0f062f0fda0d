/*
 * Treats null and empty collections alike.
 */
package com.dalvovan.earpods.utils;

import java.util.Collection;

public class CommonUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
