/*
 * Wraps the province list, each entry with an int id and a nameCn string. The getters replace null
 * with a new empty list or "".
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份列表
 */
public class ProvinceEntity {

    private List<ProvinceListEntity> provinceList;

    public List<ProvinceListEntity> getProvinceList() {
        return provinceList == null ? new ArrayList<>() : provinceList;
    }

    public static class ProvinceListEntity {

        /**
         * id : 0
         * nameCn : string
         */

        private int id;
        private String nameCn;

        /**
         * Primitive, so a missing id reads as 0.
         */
        public int getId() {
            return id;
        }

        public String getNameCn() {
            return TextUtils.isEmpty(nameCn) ? "" : nameCn;
        }
    }
}
