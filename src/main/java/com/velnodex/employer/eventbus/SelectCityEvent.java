package com.velnodex.employer.eventbus;

/**
 * Posted when a city is picked in the city picker.
 */
public class SelectCityEvent {
    private String cityname;
    private String cityid;

    public SelectCityEvent(String cityname, String cityid) {
        this.cityname = cityname;
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCityid() {
        return cityid;
    }
}
