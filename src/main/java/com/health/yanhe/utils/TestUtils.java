/*
 * Builds random sample data for the chart data classes. Most methods label the x axis "0" to
 * "xSize-1" and fill the y values with random numbers in fixed ranges from one shared Random, then
 * set both lists on a new data object. The sleep method instead returns a fixed set of two labels
 * and hard-coded scopes. xSize and ySize are independent, so the x and y lists can differ in
 * length, except in the work-run method, where y is grouped per x label.
 */
package com.health.yanhe.utils;

import android.util.Pair;

import com.health.yanhe.views.data.BloodOxygenData;
import com.health.yanhe.views.data.BloodPressureData;
import com.health.yanhe.views.data.ColumnarData;
import com.health.yanhe.views.data.HeartRateData;
import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhe.views.data.WorkColData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestUtils {
    /**
     * Unseeded, so each call returns different values.
     */
    private static Random sRandom = new Random();

    public static BloodOxygenData generateMoreBloodOxygenDataTestData(int xSize, int ySize) {
        BloodOxygenData ret = new BloodOxygenData();
        List<String> xStringList = new ArrayList<>(xSize);
        List<Integer> yIntegerList = new ArrayList<>(ySize);

        for (int i = 0; i < xSize; i++) {
            xStringList.add(String.valueOf(i));
        }

        for (int i = 0; i < ySize; i++) {
            // nextInt(26) gives 0 to 25, so each value lies in 75 to 100 inclusive.
            yIntegerList.add(75 + sRandom.nextInt(26));
        }

        ret.setXValue(xStringList);
        ret.setYValue(yIntegerList);
        return ret;
    }

    public static BloodPressureData generateMoreBloodPressureDataTestData(int xSize, int ySize) {
        BloodPressureData ret = new BloodPressureData();
        List<String> xStringList = new ArrayList<>(xSize);
        List<Pair<Integer, Integer>> yDoubleIntegerList = new ArrayList<>(ySize);

        for (int i = 0; i < xSize; i++) {
            xStringList.add(String.valueOf(i));
        }

        for (int i = 0; i < ySize; i++) {
            // first lies in 65 to 110. second adds 30 to 90 on top of first, so second always
            // exceeds first by at least 30 and lies in 95 to 200.
            int first = 65 + sRandom.nextInt(46);
            int second = 30 + sRandom.nextInt(61) + first;
            yDoubleIntegerList.add(new Pair<>(first, second));
        }

        ret.setXValue(xStringList);
        ret.setYValue(yDoubleIntegerList);
        return ret;
    }

    public static HeartRateData generateMoreHeartRateDataTestData(int xSize, int ySize) {
        HeartRateData ret = new HeartRateData();
        List<String> xStringList = new ArrayList<>(xSize);
        List<List<Integer>> yIntegerList = new ArrayList<>(ySize);

        for (int i = 0; i < xSize; i++) {
            xStringList.add(String.valueOf(i));
        }


        // Each y entry is a list of 20 readings rather than a single value.
        int sectionSize = 20;
        int singleLr = 3;

        for (int i = 0; i < ySize; i++) {
            List<Integer> data = new ArrayList<>();
            for (int j = 0; j < sectionSize; j++) {
                // Entries within singleLr of the middle index use the band 133 to 173, and all
                // others use 115 to 175. With ySize 20 the middle is 10, so indices 7 to 13 use
                // the first band.
                if (i < ySize / 2 - singleLr || i > ySize / 2 + singleLr) {
                    data.add(115 + sRandom.nextInt(61));
                } else {
                    data.add(133 + sRandom.nextInt(41));
                }
            }
            yIntegerList.add(data);
        }

        ret.setXValue(xStringList);
        ret.setYValue(yIntegerList);
        return ret;
    }

    public static ColumnarData generateMoreHeatRateDataTestData(int xSize, int ySize) {
        ColumnarData ret = new ColumnarData();

        List<String> xStringList = new ArrayList<>(xSize);
        List<ColumnarData.HeatSingle> yHeatSingleList = new ArrayList<>(ySize);

        for (int i = 0; i < xSize; i++) {
            xStringList.add(String.valueOf(i));
        }

        for (int i = 0; i < ySize; i++) {
            ColumnarData.HeatSingle heatSingle = new ColumnarData.HeatSingle();
            heatSingle.setValueFirst(5 + sRandom.nextInt(21));
            heatSingle.setValueSecond( 15 + sRandom.nextInt(16));
            // first lies in 5 to 25 and second in 15 to 30; third is the remainder, so the three
            // always sum to 100 and third lies in 45 to 80.
            heatSingle.setValueThird(100 - heatSingle.getValueFirst() - heatSingle.getValueSecond());
            yHeatSingleList.add(heatSingle);
        }


        ret.setXValue(xStringList);
        ret.setYValue(yHeatSingleList);
        return ret;
    }

    public static SleepScopeData generateMoreSleepScopeRateDataTestData() {
        SleepScopeData ret = new SleepScopeData();


        List<String> xStringList = new ArrayList<>(2);
        // Only a starting capacity; the list grows to hold the 14 scopes added below.
        List<SleepScopeData.SleepScope> yScopeList = new ArrayList<>(11);

        xStringList.add("24:00");
        xStringList.add("06:00");

        // Each scope sets a color, a yRate and an xRate. The yRate alternates between 0.4 and 1.0
        // as consecutive scopes alternate colors.
        SleepScopeData.SleepScope sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xffffc198);
        sleepScope.setYRate(0.4f);
        sleepScope.setXRate(0.58666664f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff987ef9);
        sleepScope.setYRate(1.0f);
        sleepScope.setXRate(0.058666665f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff6648bf);
        sleepScope.setYRate(0.4f);
        sleepScope.setXRate(0.18933333f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff987ef9);
        sleepScope.setYRate(1.0f);
        sleepScope.setXRate(0.04f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff6648bf);
        sleepScope.setYRate(0.4f);
        sleepScope.setXRate(0.06666667f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff987ef9);
        sleepScope.setYRate(1.0f);
        sleepScope.setXRate(0.04f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff6648bf);
        sleepScope.setYRate(0.4f);
        sleepScope.setXRate(0.053333335f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff987ef9);
        sleepScope.setYRate(1.0f);
        sleepScope.setXRate(0.016f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff6648bf);
        sleepScope.setYRate(0.4f);
        sleepScope.setXRate(0.12f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff987ef9);
        sleepScope.setYRate(1.0f);
        sleepScope.setXRate(0.04f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff6648bf);
        sleepScope.setYRate(0.4f);
        sleepScope.setXRate(0.26666668f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff987ef9);
        sleepScope.setYRate(1.0f);
        sleepScope.setXRate(0.058666665f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xff6648bf);
        sleepScope.setYRate(0.4f);
        sleepScope.setXRate(0.08533333f);
        yScopeList.add(sleepScope);

        sleepScope = new SleepScopeData.SleepScope();
        sleepScope.setColor(0xffffc198);
        sleepScope.setYRate(1.0f);
        sleepScope.setXRate(0.032f);
        yScopeList.add(sleepScope);

        ret.setXValue(xStringList);
        ret.setYValue(yScopeList);

        return ret;
    }

    public static WorkColData generateMoreWorkRunDataTestData(int xSize, int ySize) {
        WorkColData ret = new WorkColData();
        List<String> xStringList = new ArrayList<>(xSize);
        List<List<Float>> yFloatList = new ArrayList<>(ySize);

        for (int i = 0; i < xSize; i++) {
            xStringList.add(String.valueOf(i));
        }

        // Integer division: xSize 7 and ySize 100 give 14 values per column, and the remaining 2
        // are not generated. A ySize below xSize gives empty inner lists, and an xSize of 0 throws
        // ArithmeticException.
        int sectionSize = ySize / xSize;

        for (int i = 0; i < xSize; i++) {
            List<Float> singleList = new ArrayList<>();
            for (int j = 0; j < sectionSize; j++) {
                // nextFloat() is in [0, 1), so each value lies in [0.5, 6.0).
                singleList.add(sRandom.nextFloat() * 5.5f + 0.5f);
            }
            yFloatList.add(singleList);
        }


        ret.setXValue(xStringList);
        ret.setYValue(yFloatList);
        return ret;
    }


}
