/*
 * Holds a searched address with its detail text and optional coordinates, persisted through
 * LitePal's DataSupport and Serializable. The string getters return TypeUtils.stringOrEmpty of
 * each field. Latitude and longitude are boxed and come back unchanged, possibly null.
 */
package com.syrelio.driver.module.vo;

import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.TypeUtils;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 地址信息
 */

public class AddressVO extends DataSupport implements Serializable {
    /* 搜索的地址*/
    private String address;

    /*地址的详情*/
    private String addressDetail;

    /*纬度*/
    private Double lat;

    /*经度*/
    private Double lng;

    public AddressVO() {
    }


    public String getAddress() {
        return TypeUtils.stringOrEmpty(address);
    }

    public String getAddressDetail() {
        return TypeUtils.stringOrEmpty(addressDetail);
    }

    public Double getLat() {
        return lat;
    }

    /**
     * 获取LatLng
     */
    public LatLng getLatLng() {
        // Both coordinates must be present. With lat set and lng null, for example, the result is
        // null rather than a partial LatLng.
        if (lat != null && lng != null) {
            return new LatLng(lat, lng);
        } else {
            return null;
        }
    }

    public Double getLng() {
        return lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "AddressVO{" +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
