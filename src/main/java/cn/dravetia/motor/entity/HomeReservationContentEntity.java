/*
 * Holds the content of one reservable model: text fields, image references, several amounts with
 * their titles, stock figures and flags. It implements Serializable, so the whole object can go
 * through Java serialization; every field is a primitive or a String, and both serialize. String
 * getters return an empty string for null or empty values, while numeric and boolean getters
 * return the raw field, which is 0 or false until set. No getter derives one value from another,
 * and no setter checks its input.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and previously serialized instances
 * then fail to deserialize with InvalidClassException.
 */
public class HomeReservationContentEntity implements Serializable {

    private String id;
    private String modelCode;
    private String title;
    private String shortDescription;
    private String description;
    private String mainImage;
    private String thumbnailImage;
    /**
     * intentionAmount and allIntentionAmount are doubles, while depositAmount and
     * fullPaymentAmount are ints, so a fractional deposit or full payment cannot be stored in this
     * class.
     */
    private double intentionAmount;
    private String intentionTitle;
    private int depositAmount;
    private String depositTitle;
    private int fullPaymentAmount;
    private String fullPaymentTitle;
    private String externalDetailUrl;
    /**
     * Booleans default to false, so an object whose flags were never set reads as not showing the
     * external detail, not allowing bulk orders and not limiting stock.
     */
    private boolean isShowExternalDetail;
    private boolean isAllowedBulkOrder;
    private int number;
    private double allIntentionAmount;
    private String inviteRule;
    /**
     * The limit flag, totalStockQty and availableStockQty are stored separately. Nothing here
     * checks that availableStockQty is at most totalStockQty or ties either quantity to the flag.
     */
    private boolean isLimitStock;
    private int totalStockQty;
    private int availableStockQty;
    private String modelAttribute1;
    private String modelAttribute2;
    private String modelAttribute3;

    public boolean isLimitStock() {
        return isLimitStock;
    }

    public void setLimitStock(boolean limitStock) {
        isLimitStock = limitStock;
    }

    public int getTotalStockQty() {
        return totalStockQty;
    }

    public void setTotalStockQty(int totalStockQty) {
        this.totalStockQty = totalStockQty;
    }

    public int getAvailableStockQty() {
        return availableStockQty;
    }

    public void setAvailableStockQty(int availableStockQty) {
        this.availableStockQty = availableStockQty;
    }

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

    /**
     * Returns the stored total as given; it is not recomputed from intentionAmount times number.
     * For intentionAmount 100 and number 3 it stays 0 unless setAllIntentionAmount(300) is called.
     */
    public double getAllIntentionAmount() {
        return allIntentionAmount;
    }

    public void setAllIntentionAmount(double allIntentionAmount) {
        this.allIntentionAmount = allIntentionAmount;
    }

    /**
     * Defaults to 0 and is not checked against the stock quantities or isAllowedBulkOrder.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isAllowedBulkOrder() {
        return isAllowedBulkOrder;
    }

    public void setAllowedBulkOrder(boolean allowedBulkOrder) {
        isAllowedBulkOrder = allowedBulkOrder;
    }

    public String getInviteRule() {
        return TextUtils.isEmpty(inviteRule) ? "" : inviteRule;
    }

    public void setInviteRule(String inviteRule) {
        this.inviteRule = inviteRule;
    }

    /**
     * Like every String getter in this class, maps both null and "" to "", so an unset id cannot
     * be told apart from an empty one.
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(int depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getDepositTitle() {
        return TextUtils.isEmpty(depositTitle) ? "" : depositTitle;
    }

    public void setDepositTitle(String depositTitle) {
        this.depositTitle = depositTitle;
    }

    public int getFullPaymentAmount() {
        return fullPaymentAmount;
    }

    public void setFullPaymentAmount(int fullPaymentAmount) {
        this.fullPaymentAmount = fullPaymentAmount;
    }

    public String getFullPaymentTitle() {
        return TextUtils.isEmpty(fullPaymentTitle) ? "" : fullPaymentTitle;
    }

    public void setFullPaymentTitle(String fullPaymentTitle) {
        this.fullPaymentTitle = fullPaymentTitle;
    }

    /**
     * Returns the stored URL whether or not isShowExternalDetail is true; the two values are not
     * linked here.
     */
    public String getExternalDetailUrl() {
        return TextUtils.isEmpty(externalDetailUrl) ? "" : externalDetailUrl;
    }

    public void setExternalDetailUrl(String externalDetailUrl) {
        this.externalDetailUrl = externalDetailUrl;
    }

    public boolean isShowExternalDetail() {
        return isShowExternalDetail;
    }

    public void setShowExternalDetail(boolean showExternalDetail) {
        isShowExternalDetail = showExternalDetail;
    }
}
