package com.ixtalio.yptauction.ui.setting.address.citypicker.bean;

import java.util.List;

/**
 * A province (or municipality) with its cities, one element of the JSON array in the city data
 * asset: {"name": "...", "cityList": [{"name": "...", "cityList": [{"name": "..."}]}]}.
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
