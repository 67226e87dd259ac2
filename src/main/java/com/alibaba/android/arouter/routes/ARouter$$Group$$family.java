/*
 * Registers the five routes of the "family" group, each a /family/ path that opens one activity.
 * ARouter$$Root$$app maps "family" to this class, so ARouter fills its route table from here when
 * a path in this group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.health.yanhe.family.FamilyAttentionActivity;
import com.health.yanhe.family.FamilyHealthActivity;
import com.health.yanhe.family.FamilySearchActivity;
import com.health.yanhe.family.MessageActivity;
import com.health.yanhe.family.RemarkEditActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "family" route group, in ARouter's generated form.
 */
public class ARouter$$Group$$family implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null map means the route declares no extras.
    atlas.put("/family/bind", RouteMeta.build(RouteType.ACTIVITY, FamilyAttentionActivity.class, "/family/bind", "family", null, -1, -2147483648));
    // The map names each extra the screen takes with a type code: head_url and name share one
    // code, weight and height another.
    atlas.put("/family/health", RouteMeta.build(RouteType.ACTIVITY, FamilyHealthActivity.class, "/family/health", "family", new java.util.HashMap<String, Integer>(){{put("head_url", 8); put("name", 8); put("weight", 6); put("user_id", 3); put("time", 4); put("height", 6); }}, -1, -2147483648));
    atlas.put("/family/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/family/message", "family", null, -1, -2147483648));
    // The user_id, name and head_url extras carry the same codes as on /family/health.
    atlas.put("/family/remarkedit", RouteMeta.build(RouteType.ACTIVITY, RemarkEditActivity.class, "/family/remarkedit", "family", new java.util.HashMap<String, Integer>(){{put("head_url", 8); put("name", 8); put("user_id", 3); }}, -1, -2147483648));
    atlas.put("/family/search", RouteMeta.build(RouteType.ACTIVITY, FamilySearchActivity.class, "/family/search", "family", null, -1, -2147483648));
  }
}
