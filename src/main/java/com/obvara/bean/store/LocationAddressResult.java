/*
 * Wraps a list of address entries; it is only readable here.
 */
package com.obvara.bean.store;

import com.obvara.bean.home.AddressInfo;

import java.util.List;

public class LocationAddressResult {
    private List<AddressInfo> addressList;

    public List<AddressInfo> getAddressList() {
        return addressList;
    }
}
