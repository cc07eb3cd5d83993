/*
 * Holds one order: identifiers, status code, creation time, phone and names, city number and name,
 * total amount, invite code, bulk-client flag, product and model codes, quantity, sequence number
 * and message, user id, and an optional nested vehicle detail. String getters return an empty
 * string for null or empty values. Numeric and boolean getters return the raw field, which
 * defaults to 0 or false. getSfVehicleDetailDto returns the nested object as stored, possibly
 * null. No getter computes or validates anything, so related fields are independent values.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

public class OrderContentEntity {

    private String id;
    private String externalId;
    private String statusCode;
    /**
     * createdEpoch is an int, so it holds values only up to 2147483647; its unit is not fixed by
     * this class.
     */
    private int createdEpoch;
    private String phone;
    private String firstName;
    private String lastName;
    /**
     * fullName is stored on its own and is not built from firstName and lastName, so setting only
     * those two leaves getFullName returning "".
     */
    private String fullName;
    /**
     * city is an int kept next to the String cityName; setting one does not update the other.
     */
    private int city;
    private String cityName;
    /**
     * totalAmount is not derived from quantity or the nested amounts. For quantity 2 and a nested
     * depositAmount of 500.0, it stays 0.0 unless setTotalAmount is called.
     */
    private double totalAmount;
    private String inviteCode;
    private boolean isBulkClient;
    private String productId;
    private String modelCode;
    /**
     * quantity and orderSequence default to 0, which a reader cannot tell apart from an explicit
     * 0.
     */
    private int quantity;
    private int orderSequence;
    private String userId;
    /**
     * orderSequenceMsg is independent of orderSequence; changing the number does not change the
     * message.
     */
    private String orderSequenceMsg;
    /**
     * The only nested reference in the order. It stays null until setSfVehicleDetailDto is called,
     * so readers must check it before calling its getters.
     */
    private SfVehicleDetailDtoEntity sfVehicleDetailDto;

    public String getOrderSequenceMsg() {
        return TextUtils.isEmpty(orderSequenceMsg) ? "" : orderSequenceMsg;
    }

    public void setOrderSequenceMsg(String orderSequenceMsg) {
        this.orderSequenceMsg = orderSequenceMsg;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalId() {
        return TextUtils.isEmpty(externalId) ? "" : externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getStatusCode() {
        return TextUtils.isEmpty(statusCode) ? "" : statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getCreatedEpoch() {
        return createdEpoch;
    }

    public void setCreatedEpoch(int createdEpoch) {
        this.createdEpoch = createdEpoch;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstName() {
        return TextUtils.isEmpty(firstName) ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return TextUtils.isEmpty(lastName) ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return TextUtils.isEmpty(fullName) ? "" : fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCityName() {
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getInviteCode() {
        return TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Defaults to false, so an order whose flag was never set reads as a non-bulk client.
     */
    public boolean isBulkClient() {
        return isBulkClient;
    }

    public void setBulkClient(boolean bulkClient) {
        isBulkClient = bulkClient;
    }

    public String getProductId() {
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getModelCode() {
        return TextUtils.isEmpty(modelCode) ? "" : modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getOrderSequence() {
        return orderSequence;
    }

    public void setOrderSequence(int orderSequence) {
        this.orderSequence = orderSequence;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this order.
     */
    public SfVehicleDetailDtoEntity getSfVehicleDetailDto() {
        return sfVehicleDetailDto;
    }

    public void setSfVehicleDetailDto(SfVehicleDetailDtoEntity sfVehicleDetailDto) {
        this.sfVehicleDetailDto = sfVehicleDetailDto;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Holds the vehicle details nested in an order: text fields whose getters map null or empty to
     * "", and three amounts held as doubles that default to 0.0. As a static nested class, it
     * keeps no reference back to the enclosing order.
     */
    public static class SfVehicleDetailDtoEntity {
        private String description;
        private String title;
        private String modelCode;
        private String shortDescription;
        private String mainImage;
        private String thumbnailImage;
        private double intentionAmount;
        private String intentionTitle;
        /**
         * depositAmount and fullPaymentAmount are doubles here, while HomeReservationContentEntity
         * holds the same-named amounts as ints. Copying from here into that class therefore needs
         * a cast that drops any fraction.
         */
        private double depositAmount;
        private String depositTitle;
        private double fullPaymentAmount;
        private String fullPaymentTitle;

        public String getDescription() {
            return TextUtils.isEmpty(description) ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getModelCode() {
            return TextUtils.isEmpty(modelCode) ? "" : modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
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

        public String getThumbnailImage() {
            return TextUtils.isEmpty(thumbnailImage) ? "" : thumbnailImage;
        }

        public void setThumbnailImage(String thumbnailImage) {
            this.thumbnailImage = thumbnailImage;
        }

        /**
         * Returns 0.0 when never set, which is the same value as an explicit zero amount.
         */
        public double getIntentionAmount() {
            return intentionAmount;
        }

        public void setIntentionAmount(double intentionAmount) {
            this.intentionAmount = intentionAmount;
        }

        public String getIntentionTitle() {
            return TextUtils.isEmpty(intentionTitle) ? "" : intentionTitle;
        }

        public void setIntentionTitle(String intentionTitle) {
            this.intentionTitle = intentionTitle;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public String getDepositTitle() {
            return TextUtils.isEmpty(depositTitle) ? "" : depositTitle;
        }

        public void setDepositTitle(String depositTitle) {
            this.depositTitle = depositTitle;
        }

        public double getFullPaymentAmount() {
            return fullPaymentAmount;
        }

        public void setFullPaymentAmount(double fullPaymentAmount) {
            this.fullPaymentAmount = fullPaymentAmount;
        }

        public String getFullPaymentTitle() {
            return TextUtils.isEmpty(fullPaymentTitle) ? "" : fullPaymentTitle;
        }

        public void setFullPaymentTitle(String fullPaymentTitle) {
            this.fullPaymentTitle = fullPaymentTitle;
        }
    }
}
