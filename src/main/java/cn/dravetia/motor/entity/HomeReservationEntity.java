/*
 * Holds a list of vehicle model summaries. Each summary carries an id, model code, title, short
 * description, stock quantity, stock-limit flag, main image, creation time and three extra
 * attributes. The list getter substitutes an empty list for null, and String getters substitute an
 * empty string for null or empty values. Numeric and boolean getters return fields as stored,
 * defaulting to 0 or false. Unlike HomeReservationContentEntity, neither class here implements
 * Serializable.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeReservationEntity {
    private List<VehicleModelListEntity> vehicleModelList;

    /**
     * Builds a new empty ArrayList each time the field is null, without storing it. Two calls
     * therefore return different lists, and changes to either list do not reach this entity.
     */
    public List<VehicleModelListEntity> getVehicleModelList() {
        return vehicleModelList == null ? new ArrayList<>() : vehicleModelList;
    }

    public void setVehicleModelList(List<VehicleModelListEntity> vehicleModelListEntityList) {
        this.vehicleModelList = vehicleModelListEntityList;
    }

    public static class VehicleModelListEntity {
        private String id;
        private String modelCode;
        private String title;
        private String shortDescription;
        /**
         * A single stockQty here, versus separate total and available quantities in
         * HomeReservationContentEntity; no conversion between the two forms happens in this class.
         */
        private int stockQty;
        private boolean isLimitStock;
        private String mainImage;
        /**
         * createdDate is a long whose unit this class does not fix; the getter returns 0 when it
         * was never set.
         */
        private long createdDate;
        private String modelAttribute1;
        private String modelAttribute2;
        private String modelAttribute3;

        /**
         * Returns "" for null or empty, as do the other String getters of this class.
         */
        public String getModelAttribute1() {
            return TextUtils.isEmpty(modelAttribute1) ? "" : modelAttribute1;
        }

        public void setModelAttribute1(String modelAttribute1) {
            this.modelAttribute1 = modelAttribute1;
        }

        public String getModelAttribute2() {
            return TextUtils.isEmpty(modelAttribute2) ? "" : modelAttribute2;
        }

        public void setModelAttribute2(String modelAttribute2) {
            this.modelAttribute2 = modelAttribute2;
        }

        public String getModelAttribute3() {
            return TextUtils.isEmpty(modelAttribute3) ? "" : modelAttribute3;
        }

        public void setModelAttribute3(String modelAttribute3) {
            this.modelAttribute3 = modelAttribute3;
        }

        public int getStockQty() {
            return stockQty;
        }

        public void setStockQty(int stockQty) {
            this.stockQty = stockQty;
        }

        public boolean isLimitStock() {
            return isLimitStock;
        }

        public void setLimitStock(boolean limitStock) {
            isLimitStock = limitStock;
        }

        public String getId() {
            return TextUtils.isEmpty(id) ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModelCode() {
            return TextUtils.isEmpty(modelCode) ? "" : modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortDescription() {
            return TextUtils.isEmpty(shortDescription) ? "" : shortDescription;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public String getMainImage() {
            return TextUtils.isEmpty(mainImage) ? "" : mainImage;
        }

        public void setMainImage(String mainImage) {
            this.mainImage = mainImage;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }
    }
}
