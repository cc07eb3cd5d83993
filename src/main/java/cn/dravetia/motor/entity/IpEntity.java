package cn.dravetia.motor.entity;

import android.text.TextUtils;

/**
 * 根据 IP 地址定位到的城市
 */
public class IpEntity {

    /**
     * city : 0
     * cityName : string
     */

    private int city; //城市编码
    private String cityName; //城市名称

    public int getCity() {
        return city;
    }

    public String getCityName() {
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }
}
