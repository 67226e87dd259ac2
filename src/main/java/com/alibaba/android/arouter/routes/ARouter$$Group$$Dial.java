/*
 * Registers the one route of the "Dial" group, /Dial/install, which opens DialInstallActivity;
 * ARouter$$Root$$app maps "Dial" to this class, so ARouter loads it when that group is first
 * needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.health.yanhe.mine.store.DialInstallActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "Dial" route group (AppRouterPath.DialManager), in ARouter's generated form.
 */
public class ARouter$$Group$$Dial implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map gives dial_bean as the route's only extra, with its type code; the group argument
    // must equal the key used in ARouter$$Root$$app.
    atlas.put("/Dial/install", RouteMeta.build(RouteType.ACTIVITY, DialInstallActivity.class, "/Dial/install", "Dial", new java.util.HashMap<String, Integer>(){{put("dial_bean", 10); }}, -1, -2147483648));
  }
}
