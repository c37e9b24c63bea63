package com.ixtalio.yptauction.ui.setting.address.citypicker.citywheel;

/**
 * Settings of the city picker, made with {@link Builder}: the dialog title and how many columns
 * (province, city, district) it shows.
 */
public class CityConfig {

    /**
     * PRO shows provinces only, PRO_CITY adds the cities, PRO_CITY_DIS adds the districts too.
     */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private String title;
    private WheelType wheelType;

    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.wheelType = builder.wheelType;
    }

    public String getTitle() {
        return title;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public static class Builder {
        private String title = "选择地区";
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder wheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
