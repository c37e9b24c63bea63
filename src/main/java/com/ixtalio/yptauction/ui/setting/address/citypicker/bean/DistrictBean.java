package com.ixtalio.yptauction.ui.setting.address.citypicker.bean;

/**
 * A district of a city, read by Gson from the city data asset.
 */
public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
