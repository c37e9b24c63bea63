/*
 * A city picker callback with empty default bodies, so a subclass overrides only what it needs:
 * onSelected for the chosen province, city and district, or onCancel.
 */
package com.ixtalio.yptauction.ui.setting.address.citypicker.Interface;

import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.CityBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.DistrictBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district){

    }

    public void onCancel(){

    }
}
