package cn.dravetia.motor.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光
 * FuncName JGPushService
 */
public class JGPushService extends JCommonService {
}
