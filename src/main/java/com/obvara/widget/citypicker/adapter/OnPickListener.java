/*
 * Callbacks from CityPickPop: a city picked from the list, the located city, or cancel.
 */
package com.obvara.widget.citypicker.adapter;

import com.obvara.widget.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocation(String city);

    void onCancel();
}
