package com.ixtalio.yptauction.ui.setting.address.citypicker.bean;

import java.util.List;

/**
 * A city of a province with its districts, read by Gson from the city data asset. The JSON key of
 * the districts is "cityList", the same key the province uses for its cities.
 */
public class CityBean {

    private String name;
    private List<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<DistrictBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
