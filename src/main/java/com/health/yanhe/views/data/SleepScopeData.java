/*
 * Sleep chart data whose Y values are SleepScope entries. Each entry holds an X ratio, a Y ratio
 * and an int color.
 */
package com.health.yanhe.views.data;

public class SleepScopeData extends BaseData<String, SleepScopeData.SleepScope> {

    public static class SleepScope {
        private float mXRate; // 相对于XValue中的X坐标数值的比例
        private float mYRate; // 相对于YValue中的Y坐标数值的比例
        /**
         * The color int is stored and returned unchanged, with no conversion here.
         */
        private int mColor;

        /**
         * The no-arg constructor leaves both ratios and the color at 0 until the setters fill
         * them.
         */
        public SleepScope() {
        }

        public SleepScope(float XRate, float YRate, int color) {
            mXRate = XRate;
            mYRate = YRate;
            mColor = color;
        }

        public float getXRate() {
            return mXRate;
        }

        public void setXRate(float XRate) {
            mXRate = XRate;
        }

        public float getYRate() {
            return mYRate;
        }

        public void setYRate(float YRate) {
            mYRate = YRate;
        }

        public int getColor() {
            return mColor;
        }

        public void setColor(int color) {
            this.mColor = color;
        }
    }
}
