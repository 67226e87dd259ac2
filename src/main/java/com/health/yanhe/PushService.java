/*
 * Subclass of JPush's JCommonService that adds no behavior.
 */
package com.health.yanhe;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
