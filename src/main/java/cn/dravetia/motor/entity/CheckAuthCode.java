/*
 * Carries one validity flag, which is false until setIsValid stores another value.
 */
package cn.dravetia.motor.entity;

public class CheckAuthCode {

    private boolean isValid;

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean valid) {
        isValid = valid;
    }

}
