/*
 * Holds one order id; the getter returns an empty string when the id is null or empty.
 */
package cn.dravetia.motor.entity;

import android.text.TextUtils;

public class CreateOrderEntity {

    private String orderId;

    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
