/*
 * Mutable holder for a single flag telling whether an invitation check passed.
 */
package cn.dravetia.motor.entity.event;

public class CheckInvitationEntity {

    private boolean isValid;

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }
}
