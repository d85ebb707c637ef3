package com.obvara.widget.citypicker.model;

/**
 * A city of home/cityList; the pinyin orders and groups the picker's list.
 */
public class City {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
