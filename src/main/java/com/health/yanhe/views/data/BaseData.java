/*
 * Generic chart data holding parallel X and Y value lists; subclasses fix the element types and
 * override isYValueAbnormal to mark each Y value normal or abnormal.
 */
package com.health.yanhe.views.data;

import java.io.Serializable;
import java.util.List;

public abstract class BaseData<X, Y> implements Serializable {

    public static final int YVALUE_NORMAL = 0;
    public static final int YVALUE_ABNORMAL = 1;

    protected List<X> mXValue;
    protected List<Y> mYValue;

    public List<X> getXValue() {
        return mXValue;
    }

    public void setXValue(List<X> xValue) {
        mXValue = xValue;
    }

    public List<Y> getYValue() {
        return mYValue;
    }

    public void setYValue(List<Y> yValue) {
        mYValue = yValue;
    }

    /**
     * Default rule: every Y value, even null, counts as YVALUE_NORMAL.
     */
    public int isYValueAbnormal(Y valueY) {
        return YVALUE_NORMAL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() keeps two different subclasses unequal even when their lists match.
        if (o == null || getClass() != o.getClass()) return false;

        BaseData<?, ?> baseData = (BaseData<?, ?>) o;

        if (mXValue != null ? !mXValue.equals(baseData.mXValue) : baseData.mXValue != null)
            return false;
        return mYValue != null ? mYValue.equals(baseData.mYValue) : baseData.mYValue == null;
    }

    @Override
    public int hashCode() {
        // Null lists hash to 0, which matches how equals treats null lists.
        int result = mXValue != null ? mXValue.hashCode() : 0;
        result = 31 * result + (mYValue != null ? mYValue.hashCode() : 0);
        return result;
    }
}
