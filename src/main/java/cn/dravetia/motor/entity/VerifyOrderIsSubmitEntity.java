/*
 * Carries one flag telling whether ordering is allowed. It reads false when never set, the same as
 * a refusal.
 */
package cn.dravetia.motor.entity;

public class VerifyOrderIsSubmitEntity {

    /**
     * isAllowedToOrder : false
     */

    private boolean isAllowedToOrder;

    public boolean isAllowedToOrder() {
        return isAllowedToOrder;
    }

    public void setAllowedToOrder(boolean allowedToOrder) {
        isAllowedToOrder = allowedToOrder;
    }
}
