/*
 * Fills a DialInstallActivity's dialBean from the "dial_bean" parcelable extra of the intent that
 * started it, when ARouter injection runs. The target must be a DialInstallActivity, or the cast
 * throws ClassCastException.
 */
package com.health.yanhe.mine.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.module.response.WatchDialBean;

public class DialInstallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DialInstallActivity substitute = (DialInstallActivity)target;
    // This is null when the intent has no such extra.
    substitute.dialBean = (WatchDialBean) substitute.getIntent().getParcelableExtra("dial_bean");
  }
}
