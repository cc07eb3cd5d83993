/*
 * Holds a boxed Boolean that can be null; unboxing a null result into a boolean throws
 * NullPointerException.
 */
package cn.dravetia.motor.entity;

public class NotificationStatusEntity {
    private Boolean isReceiveNotification;

    public Boolean getReceiveNotification() {
        return isReceiveNotification;
    }

    public void setReceiveNotification(Boolean receiveNotification) {
        isReceiveNotification = receiveNotification;
    }
}
