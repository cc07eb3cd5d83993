/*
 * Process-wide static values shared across screens: the screen width and height, and a flag read
 * through getFictitious.
 */
package cn.dravetia.motor.constant;

/**
 * 全局变量
 */
public class LocalVariable {
    /**
     * 屏幕宽度
     */
    public static int windowWidth;
    /**
     * 屏幕高度
     */
    public static int windowHeight;
    /**
     * 是否为虚拟体验模式
     */
    public static boolean isFictitious = false;

    public static boolean getFictitious() {
        return isFictitious;
    }
}
