/*
 * Subclasses the push SDK's message receiver without overriding anything, so every callback keeps
 * the base behaviour.
 */
package cn.dravetia.motor.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JGPushReceiver extends JPushMessageReceiver {


}
