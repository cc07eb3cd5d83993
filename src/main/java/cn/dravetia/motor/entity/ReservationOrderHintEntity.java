/*
 * Holds the text shown around placing a reservation order. This covers refund notes for the
 * intention fee, with separate wording for ordinary and bulk orders, and the company account
 * details used for paying by bank transfer. Every getter returns an empty string for a null or
 * empty field, so callers can display any field without null checks. The fields are independent of
 * one another, so any may be empty while others are filled.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

public class ReservationOrderHintEntity {


    /**
     * publicAccountBank : 中国建设银行股份有限公司(体验版)
     */

    private String publicAccountCompanyName; //公户名称
    private String intentionFeeRight; //意向金退还说明
    /**
     * Bulk-order counterpart of intentionFeeRight. This class holds both notes and does not choose
     * between them, so the caller picks which one applies.
     */
    private String intentionFeeRightBulkOrder; //意向金退还说明
    private String publicAccountDescription; //公户说明
    private String publicAccountPaymentRule;  //打款规则
    /**
     * The bank, account number, email and phone fields, together with the company name above, form
     * the transfer details. None of them is validated or formatted here.
     */
    private String publicAccountBank;
    private String publicAccountNumber;
    private String publicAccountEmail;
    private String publicAccountPhone;


    /**
     * The bulk-order accessors come before the others, out of field order. Accessor order has no
     * effect on how values are read or stored.
     */
    public String getIntentionFeeRightBulkOrder() {
        return TextUtils.isEmpty(intentionFeeRightBulkOrder) ? "" : intentionFeeRightBulkOrder;
    }

    public void setIntentionFeeRightBulkOrder(String intentionFeeRightBulkOrder) {
        this.intentionFeeRightBulkOrder = intentionFeeRightBulkOrder;
    }

    public String getPublicAccountCompanyName() {
        return TextUtils.isEmpty(publicAccountCompanyName) ? "" : publicAccountCompanyName;
    }

    public void setPublicAccountCompanyName(String publicAccountCompanyName) {
        this.publicAccountCompanyName = publicAccountCompanyName;
    }

    public String getIntentionFeeRight() {
        return TextUtils.isEmpty(intentionFeeRight) ? "" : intentionFeeRight;
    }

    public void setIntentionFeeRight(String intentionFeeRight) {
        this.intentionFeeRight = intentionFeeRight;
    }

    public String getPublicAccountDescription() {
        return TextUtils.isEmpty(publicAccountDescription) ? "" : publicAccountDescription;
    }

    public void setPublicAccountDescription(String publicAccountDescription) {
        this.publicAccountDescription = publicAccountDescription;
    }

    public String getPublicAccountPaymentRule() {
        return TextUtils.isEmpty(publicAccountPaymentRule) ? "" : publicAccountPaymentRule;
    }

    public void setPublicAccountPaymentRule(String publicAccountPaymentRule) {
        this.publicAccountPaymentRule = publicAccountPaymentRule;
    }

    public String getPublicAccountBank() {
        return TextUtils.isEmpty(publicAccountBank) ? "" : publicAccountBank;
    }

    public void setPublicAccountBank(String publicAccountBank) {
        this.publicAccountBank = publicAccountBank;
    }

    /**
     * The account number is held and returned as a String, so leading zeros and long runs of
     * digits are kept intact, which a numeric type would lose.
     */
    public String getPublicAccountNumber() {
        return TextUtils.isEmpty(publicAccountNumber) ? "" : publicAccountNumber;
    }

    public void setPublicAccountNumber(String publicAccountNumber) {
        this.publicAccountNumber = publicAccountNumber;
    }

    public String getPublicAccountEmail() {
        return TextUtils.isEmpty(publicAccountEmail) ? "" : publicAccountEmail;
    }

    public void setPublicAccountEmail(String publicAccountEmail) {
        this.publicAccountEmail = publicAccountEmail;
    }

    /**
     * Returned as text with no formatting or validation applied.
     */
    public String getPublicAccountPhone() {
        return TextUtils.isEmpty(publicAccountPhone) ? "" : publicAccountPhone;
    }

    public void setPublicAccountPhone(String publicAccountPhone) {
        this.publicAccountPhone = publicAccountPhone;
    }


}
