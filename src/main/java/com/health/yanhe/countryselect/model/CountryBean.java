/*
 * The parsed country-code answer: a list of entries, each holding the four strings countryCn,
 * countryEn, prefix and alphName, read back through getters.
 */
package com.health.yanhe.countryselect.model;

import java.util.List;

/**
 * The country-code answer: {"list": [{countryCn, countryEn, prefix, alphName}, ...]}.
 */
public class CountryBean {
    /**
     * The class has no setters, so its values come only from how the object is built.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String countryCn;
        private String countryEn;
        private String prefix;
        private String alphName;

        public String getCountryCn() {
            return countryCn;
        }

        public String getCountryEn() {
            return countryEn;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getAlphName() {
            return alphName;
        }
    }
}
