/*
 * Carries an order id, an optional type string and an optional reservation entity as one object.
 * Four constructors cover the common combinations, and setters can change any field later. The two
 * string getters never return null or empty-checked values raw: a missing or empty id or type
 * comes back as "", so callers can compare or concatenate without null checks.
 */
package cn.dravetia.motor.entity.event;

import android.text.TextUtils;

import cn.dravetia.motor.entity.HomeReservationContentEntity;

public class ToPayProgressEntity {
    private String orderId;
    private String type;
    private HomeReservationContentEntity entity;

    public ToPayProgressEntity() {
    }

    public ToPayProgressEntity(String orderId) {
        this.orderId = orderId;
    }

    public ToPayProgressEntity(String orderId, String type) {
        this.orderId = orderId;
        this.type = type;
    }

    public ToPayProgressEntity(String orderId, String type, HomeReservationContentEntity entity) {
        this.orderId = orderId;
        this.type = type;
        this.entity = entity;
    }

    public HomeReservationContentEntity getEntity() {
        return entity;
    }

    public void setEntity(HomeReservationContentEntity entity) {
        this.entity = entity;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case yields "" and any other value
     * is returned unchanged.
     */
    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
