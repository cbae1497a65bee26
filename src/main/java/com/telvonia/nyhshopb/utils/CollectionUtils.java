/*
 * Copies a String array into a new mutable ArrayList; a null array gives an empty list. Changing
 * the list does not affect the array.
 */
package com.telvonia.nyhshopb.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static List<String> toList(String[] array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }
}
