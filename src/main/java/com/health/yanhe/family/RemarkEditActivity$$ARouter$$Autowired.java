/*
 * Copies the extras head_url, name and user_id from the RemarkEditActivity's launching intent into
 * its fields when ARouter injects it. A field keeps its current value when its extra is absent,
 * and the two strings also keep theirs when the intent has no extras bundle at all.
 */
package com.health.yanhe.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemarkEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemarkEditActivity substitute = (RemarkEditActivity)target;
    substitute.headUrl = substitute.getIntent().getExtras() == null ? substitute.headUrl : substitute.getIntent().getExtras().getString("head_url", substitute.headUrl);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
  }
}
