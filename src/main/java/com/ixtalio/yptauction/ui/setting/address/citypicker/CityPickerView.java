/*
 * Shows a bottom dialog with up to three linked NumberPicker columns for province, city and
 * district, fed from a JSON asset that Gson parses once in init. showCityPicker returns without
 * showing anything until init has run with readable data. setConfig and the listener are optional,
 * and a default CityConfig is built on the first show. Changing the province refills the city and
 * district columns, and changing the city refills the districts. Confirming hands the chosen beans
 * to the listener and stores the positions for the next opening, while the wheel type decides
 * which columns are visible and which beans come back as null.
 */
package com.ixtalio.yptauction.ui.setting.address.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalio.yptauction.R;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.ui.setting.address.citypicker.Interface.OnCityItemClickListener;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.CityBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.DistrictBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.bean.ProvinceBean;
import com.ixtalio.yptauction.ui.setting.address.citypicker.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择器：底部弹窗，三列联动（省 -> 市 -> 区），数据来自 assets 里的 HXYXConstant.CITY_DATA。
 * Call init once, then setConfig / setOnCityItemClickListener and showCityPicker for each pick.
 */
public class CityPickerView {

    /**
     * Set by init and used both to inflate the layout and as the dialog's context; checked with
     * isFinishing before each show.
     */
    private Activity mContext;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;
    /**
     * Starts empty, so showCityPicker does nothing until init loads the data.
     */
    private List<ProvinceBean> mProvinces = new ArrayList<>();

    /**
     * Positions confirmed last time, so the picker reopens where the user left it.
     */
    private int mProvincePos;
    /**
     * Saved only when the user confirms, so cancelling leaves the previous values. On reopening,
     * an index that is outside the new list falls back to 0 in setItems.
     */
    private int mCityPos;
    private int mDistrictPos;

    /**
     * Recreated on each show from the inflated layout; the value listeners read the columns
     * through these fields.
     */
    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mDistrictPicker;

    /**
     * Reads and parses the whole asset on the calling thread, so calling it on the main thread
     * blocks until parsing ends. Calling it again replaces the list but keeps the saved positions.
     */
    public void init(Activity context) {
        mContext = context;
        mProvinces = loadProvinces(context);
    }

    /**
     * May be null; showCityPicker then builds a default config and keeps it.
     */
    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Reads the province list from the asset. A missing or unreadable asset gives an empty list,
     * and the picker then does not open.
     */
    private static List<ProvinceBean> loadProvinces(Context context) {
        // try-with-resources closes the reader and its asset stream on both success and failure.
        try (Reader reader = new InputStreamReader(context.getAssets().open(HXYXConstant.CITY_DATA), StandardCharsets.UTF_8)) {
            // The TypeToken carries the generic List<ProvinceBean> type past erasure, so Gson
            // builds ProvinceBean elements instead of maps.
            List<ProvinceBean> list = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
            // Gson yields null for an empty document, so null is turned into an empty list to keep
            // the isEmpty check in showCityPicker valid.
            return list != null ? list : new ArrayList<ProvinceBean>();
        } catch (IOException e) {
            // A failed open or read prints the stack trace and yields an empty list.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void showCityPicker() {
        // Avoids attaching a dialog to an activity that is finishing, and avoids opening the
        // picker with no data.
        if (mContext == null || mContext.isFinishing() || mProvinces.isEmpty()) {
            return;
        }
        if (mConfig == null) {
            // Filled once; later shows reuse it until setConfig replaces it.
            mConfig = new CityConfig.Builder().build();
        }
        // Inflated with a null parent because the dialog provides its own window; the window's
        // size and gravity are set after show.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_city_picker, null);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_city_title);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_city_cancel);
        TextView sureTv = (TextView) view.findViewById(R.id.tv_city_sure);
        mProvincePicker = (NumberPicker) view.findViewById(R.id.np_province);
        mCityPicker = (NumberPicker) view.findViewById(R.id.np_city);
        mDistrictPicker = (NumberPicker) view.findViewById(R.id.np_district);
        titleTv.setText(mConfig.getTitle());

        CityConfig.WheelType type = mConfig.getWheelType();
        // PRO hides the city column and any other type shows it; the district column appears only
        // for PRO_CITY_DIS. Hidden columns are still filled below.
        mCityPicker.setVisibility(type == CityConfig.WheelType.PRO ? View.GONE : View.VISIBLE);
        mDistrictPicker.setVisibility(type == CityConfig.WheelType.PRO_CITY_DIS ? View.VISIBLE : View.GONE);

        initPicker(mProvincePicker);
        initPicker(mCityPicker);
        initPicker(mDistrictPicker);
        // The fill order matters, because each column's items depend on the value just set in the
        // column to its left. Example: with saved positions 2, 5 and 1, the province column
        // selects index 2, that province's cities fill the second column at 5 (or at 0 if there
        // are fewer than 6), and that city's districts fill the third column at 1.
        setItems(mProvincePicker, mProvinces, mProvincePos);
        setItems(mCityPicker, citiesOf(selected(mProvincePicker, mProvinces)), mCityPos);
        // Looks up the province's city list again instead of reusing the one above; both calls
        // return the same list.
        setItems(mDistrictPicker, districtsOf(selected(mCityPicker, citiesOf(selected(mProvincePicker, mProvinces)))), mDistrictPos);

        // 联动：换省刷新市和区，换市刷新区
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker has already applied the new value, so selected reads the new
                // province; the city and district columns reset to their first entry.
                List<CityBean> cities = citiesOf(selected(mProvincePicker, mProvinces));
                setItems(mCityPicker, cities, 0);
                // Must run after the city column is refilled, since it reads the city picker's
                // value, which is now reset to 0.
                setItems(mDistrictPicker, districtsOf(selected(mCityPicker, cities)), 0);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The city list is looked up again because only the pickers' current values link
                // the columns.
                List<CityBean> cities = citiesOf(selected(mProvincePicker, mProvinces));
                setItems(mDistrictPicker, districtsOf(selected(mCityPicker, cities)), 0);
            }
        });

        // A new Dialog is built on each show, wired to the freshly inflated pickers.
        final Dialog dialog = new Dialog(mContext);
        // Must be requested before setContentView, since window features cannot be changed once
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Back, a tap outside and the cancel button all end in onCancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // The listener is optional; with none set, the dialog simply closes.
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so the cancel listener fires and onCancel reaches
                // the listener.
                dialog.cancel();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the pickers at tap time, not from the saved positions, so the result
                // matches what is on screen.
                ProvinceBean province = selected(mProvincePicker, mProvinces);
                CityBean city = null;
                DistrictBean district = null;
                CityConfig.WheelType wheelType = mConfig.getWheelType();
                // For PRO only the province is reported and city stays null; for PRO_CITY,
                // district stays null.
                if (wheelType != CityConfig.WheelType.PRO) {
                    city = selected(mCityPicker, citiesOf(province));
                }
                if (wheelType == CityConfig.WheelType.PRO_CITY_DIS) {
                    // city can be null here when the province has no cities; districtsOf then
                    // returns an empty list and selected yields null.
                    district = selected(mDistrictPicker, districtsOf(city));
                }
                // All three positions are saved, even for hidden columns, whose value is whatever
                // setItems last set.
                mProvincePos = mProvincePicker.getValue();
                mCityPos = mCityPicker.getValue();
                mDistrictPos = mDistrictPicker.getValue();
                // dismiss, unlike cancel, does not trigger the cancel listener, so a confirm
                // yields onSelected only.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onSelected(province, city, district);
                }
            }
        });
        // Window styling comes after show; getWindow can return null, hence the check.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the theme's background so the sheet spans the full width once the layout is
            // set to MATCH_PARENT.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static void initPicker(NumberPicker picker) {
        // No wrapping, so scrolling stops at the first and last names instead of cycling.
        picker.setWrapSelectorWheel(false);
        // Names are picked by scrolling only, not typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the names of items and selects position, or the first item when position is out of
     * range. An empty list shows one blank row.
     */
    private static void setItems(NumberPicker picker, List<?> items, int position) {
        // At least one slot, because the maximum value cannot go below the minimum of 0; with no
        // items the single slot stays blank.
        String[] names = new String[Math.max(1, items.size())];
        // Seeds slot 0 for the empty case; with any items the loop overwrites it.
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Each bean's toString decides the name shown in the column.
            names[i] = String.valueOf(items.get(i));
        }
        // The old names must go before the range shrinks or grows, otherwise NumberPicker rejects
        // an array shorter than the range.
        picker.setDisplayedValues(null);
        // Example: going from 30 cities to 3, clearing the names first lets the maximum drop from
        // 29 to 2, and then the three-name array fits the range.
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // An out-of-range saved index, such as 5 in a three-entry list, falls back to 0.
        picker.setValue(position >= 0 && position < names.length ? position : 0);
    }

    private static <T> T selected(NumberPicker picker, List<T> items) {
        // Returns null when the picker shows the blank row of an empty list, because value 0 with
        // size 0 fails the bound check.
        int pos = picker.getValue();
        return pos >= 0 && pos < items.size() ? items.get(pos) : null;
    }

    /**
     * Never returns null, so callers can pass the result straight to setItems and selected.
     */
    private static List<CityBean> citiesOf(ProvinceBean province) {
        return province != null && province.getCityList() != null ? province.getCityList() : new ArrayList<CityBean>();
    }

    /**
     * Uses CityBean's getCityList as the district list; a null city or a null list gives an empty
     * list.
     */
    private static List<DistrictBean> districtsOf(CityBean city) {
        return city != null && city.getCityList() != null ? city.getCityList() : new ArrayList<DistrictBean>();
    }
}
