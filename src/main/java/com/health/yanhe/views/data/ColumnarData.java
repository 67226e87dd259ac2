/*
 * Columnar chart data whose Y values are HeatSingle triples. Each triple stores three int counts
 * and reports each count's share of their sum.
 */
package com.health.yanhe.views.data;

public class ColumnarData extends BaseData<String, ColumnarData.HeatSingle> {

    public static class HeatSingle {
        private int mValueFirst;
        private int mValueSecond;
        private int mValueThird;

        /**
         * The no-arg constructor leaves all three counts at 0.
         */
        public HeatSingle() {
        }

        public HeatSingle(int valueFirst, int valueSecond, int valueThird) {
            mValueFirst = valueFirst;
            mValueSecond = valueSecond;
            mValueThird = valueThird;
        }

        public int getValueFirst() {
            return mValueFirst;
        }

        public void setValueFirst(int valueFirst) {
            mValueFirst = valueFirst;
        }

        public int getValueSecond() {
            return mValueSecond;
        }

        public void setValueSecond(int valueSecond) {
            mValueSecond = valueSecond;
        }

        public int getValueThird() {
            return mValueThird;
        }

        public void setValueThird(int valueThird) {
            mValueThird = valueThird;
        }

        /**
         * The int is divided by the float total, so this is float division. Counts 2, 3 and 5 give
         * 0.2, 0.3 and 0.5.
         */
        public float getValueFirstPer() {
            return mValueFirst / getTotal();
        }

        public float getValueSecondPer() {
            return mValueSecond / getTotal();
        }

        public float getValueThirdPer() {
            return mValueThird / getTotal();
        }

        /**
         * When all three counts are 0 the total is 0f, and each share becomes 0f/0f, which is NaN.
         */
        public float getTotal() {
            return mValueFirst + mValueSecond + mValueThird;
        }

        @Override
        public String toString() {
            return "HeatSingle{" +
                    "mValueFirst=" + mValueFirst +
                    ", mValueSecond=" + mValueSecond +
                    ", mValueThird=" + mValueThird +
                    '}';
        }
    }
}
