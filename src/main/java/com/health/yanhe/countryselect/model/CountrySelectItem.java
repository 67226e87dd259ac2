/*
 * Models a selectable country and loads the full list once from the code.json asset into the
 * shared static cache sCountries. getLocalCountry parses the JSON array and, based on the system
 * region, fills each item's first name slot from either the Chinese or the English entry. getName
 * later makes the same region check to choose which name to show. resetCountryData empties the
 * cache so the next getLocalCountry call reads the asset again.
 */
package com.health.yanhe.countryselect.model;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;

import com.health.yanhe.mine.global.GlobalObj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountrySelectItem {
    // ********************************** static **********************************
    private static final String TAG = CountrySelectItem.class.getSimpleName();

    public static final String ALPH_NAME = "alphName";
    public static final String PREFIX = "prefix";
    public static final String COUNTRY_CN = "countryCn";
    public static final String COUNTRY_EN = "countryEn";

    /**
     * Shared cache returned by getLocalCountry; every caller gets this same list object, not a
     * copy.
     */
    public static ArrayList<CountrySelectItem> sCountries = null;

    /**
     * Callers still holding the old list see it empty; the next getLocalCountry call builds a
     * fresh list.
     */
    public static void resetCountryData() {
        if (null != sCountries)
            sCountries.clear();
        else
            sCountries = new ArrayList<>();
    }

    public static String getCountry(Context context) {
        Locale locale;
        try {
            // Resources.getSystem gives the device-wide configuration, so the region comes from
            // the system settings rather than a locale set only for this app.
            Configuration conf = Resources.getSystem().getConfiguration();
            locale = ConfigurationCompat.getLocales(conf).get(0);
        } catch (Exception e) {
            // Any failure reading the system locale falls back to the JVM default locale.
            locale = Locale.getDefault();
        }
        // Upper-casing with Locale.US keeps the result the same under locales with special case
        // rules, so a region such as cn compares as CN.
        return locale.getCountry().toUpperCase(Locale.US);
    }

    private static String getKey(Context context) {
        // Chooses the JSON field for the first name slot: countryCn when the system region is CN,
        // countryEn for every other region.
        return ("CN".equalsIgnoreCase(getCountry(context))) ? COUNTRY_CN : COUNTRY_EN;
    }

    public static ArrayList<CountrySelectItem> getLocalCountry(Context context) {
        // An empty cache counts as not loaded, so a failed or empty load is tried again on the
        // next call.
        if (null != sCountries && !sCountries.isEmpty())
            return sCountries;
        sCountries = new ArrayList<>();
        try {
            InputStream is = context.getResources().getAssets().open("code.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            // The whole asset is joined into one string first because JSONArray needs the complete
            // text; the dropped line breaks are harmless between JSON tokens.
            JSONArray array = new JSONArray(builder.toString());
            String key = getKey(context);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Each object needs the region-selected name field plus countryEn, prefix and
                // alphName as strings. A missing field throws JSONException, which ends the loop
                // and keeps only the items added before it.
                CountrySelectItem item = new CountrySelectItem(object.getString(key),
                        object.getString(COUNTRY_EN), object.getString(PREFIX),
                        object.getString(ALPH_NAME));
                sCountries.add(item);
            }
            Log.i(TAG, sCountries.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After an IO or JSON error this returns whatever was parsed so far, which may be an empty
        // list.
        return sCountries;
    }
    // ********************************** static **********************************

    private String nameChinese;
    private String nameEnglish;
    private String nameShort;

    private String codePhone;
    private String alphName;

    /**
     * getLocalCountry passes the region-selected name as the first argument, so outside region CN
     * this slot also holds the English name.
     */
    public CountrySelectItem(String nameChinese, String nameEnglish, String codePhone,
                             String alphName) {
        this.nameChinese = nameChinese;
        this.nameEnglish = nameEnglish;
        this.codePhone = codePhone;
        this.alphName = alphName;
    }

    public String getCode() {
        return getCodePhone();
    }

    /**
     * Checks the system region on every call through the application context in GlobalObj, so the
     * shown name follows the current system setting: the first name slot for CN, the English name
     * otherwise.
     */
    public String getName() {
        return ("CN".equalsIgnoreCase(getCountry(GlobalObj.g_appContext))) ? getNameChinese()
                : getNameEnglish();
    }

    public String getNameChinese() {
        return nameChinese;
    }

    public void setNameChinese(String nameChinese) {
        this.nameChinese = nameChinese;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public String getNameShort() {
        return nameShort;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public String getCodePhone() {
        return codePhone;
    }

    public void setCodePhone(String codePhone) {
        this.codePhone = codePhone;
    }

    public String getAlphName() {
        return alphName;
    }

    public void setAlphName(String alphName) {
        // Once alphName is #, later calls leave it unchanged.
        if ("#".equals(this.alphName))
            return;
        this.alphName = alphName;
    }

}
