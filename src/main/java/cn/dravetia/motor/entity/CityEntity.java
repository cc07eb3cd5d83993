/*
 * Wraps a list of cities, each with an int id and a nameCn string; the getters never return null
 * and substitute a new empty list or "".
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表（某个省份下）
 */
public class CityEntity {

    private List<CityListEntity> cityList;

    /**
     * A fresh ArrayList is returned when the list is absent, so items added to it are not kept.
     */
    public List<CityListEntity> getCityList() {
        return cityList == null ? new ArrayList<>() : cityList;
    }

    public static class CityListEntity {

        /**
         * id : 0
         * nameCn : string
         */

        private int id; //城市编码
        private String nameCn;

        /**
         * Primitive, so an absent id reads as 0.
         */
        public int getId() {
            return id;
        }

        public String getNameCn() {
            return TextUtils.isEmpty(nameCn) ? "" : nameCn;
        }
    }
}
