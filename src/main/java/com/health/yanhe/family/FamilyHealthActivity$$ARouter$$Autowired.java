/*
 * Copies launch extras from a FamilyHealthActivity's Intent into its fields when ARouter injection
 * runs. The two strings are read through the extras Bundle, and only when it exists. The int,
 * float and long fields use the Intent's typed getters. Each read passes the field's current value
 * as the default, so a missing key leaves the field unchanged.
 */
package com.health.yanhe.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilyHealthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyHealthActivity substitute = (FamilyHealthActivity)target;
    // getString is called on the Bundle itself, so the null check on getExtras is needed. The
    // numeric getters below need no such check.
    substitute.headUrl = substitute.getIntent().getExtras() == null ? substitute.headUrl : substitute.getIntent().getExtras().getString("head_url", substitute.headUrl);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
    substitute.height = substitute.getIntent().getFloatExtra("height", substitute.height);
    substitute.weight = substitute.getIntent().getFloatExtra("weight", substitute.weight);
    substitute.time = substitute.getIntent().getLongExtra("time", substitute.time);
  }
}
