/*
 * Orders strings by String.compareTo, one code unit at a time, so "B" sorts before "a".
 */
package com.obvara.util;

import java.util.Comparator;

/**
 * 参数名按字典序升序（签名用）
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
