/*
 * Chart data whose Y values are float lists, adding nothing to BaseData.
 */
package com.health.yanhe.views.data;

import java.util.List;

public class WorkColData extends BaseData<String, List<Float>> {

}
