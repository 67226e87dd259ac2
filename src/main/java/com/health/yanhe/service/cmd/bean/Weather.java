package com.health.yanhe.service.cmd.bean;

/**
 * The weather reply: the current weather at the asked place.
 */
public class Weather {
    private WeatherBean weather;

    public WeatherBean getWeather() {
        return weather;
    }

    /**
     * The place's name in English, Chinese, Japanese and Spanish, the watch's weather type code
     * and the temperatures in degrees Celsius.
     */
    public static class WeatherBean {
        private String location;
        private String cnLocation;
        private String jaLocation;
        private String esLocation;
        private int weatherType;
        private int temp;
        private int minTemp;
        private int maxTemp;

        public String getLocation() {
            return location;
        }

        public String getCnLocation() {
            return cnLocation;
        }

        public String getJaLocation() {
            return jaLocation;
        }

        public String getEsLocation() {
            return esLocation;
        }

        public int getWeatherType() {
            return weatherType;
        }

        public int getTemp() {
            return temp;
        }

        public int getMinTemp() {
            return minTemp;
        }

        public int getMaxTemp() {
            return maxTemp;
        }
    }
}
