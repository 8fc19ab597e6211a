package cn.garvirel.aquau.Receiver;

import cn.jpush.android.service.JCommonService;

/**
 * @Describe 极光推送服务类，继承JCommonService
 */

public class JPushService extends JCommonService {
}
