/*
 * Lets the user pick a province, city and district on three linked wheels fed from the city.json
 * asset, and returns the chosen province and city to the caller. onCreate reads the starting names
 * from the intent and loads the asset text into cityJson. It then parses that text into
 * provinceNames plus the cityMap and areaMap lookups, and positions the wheels through
 * selectInitialArea. After that, onChanged keeps the wheels consistent: moving the province wheel
 * refills the city wheel, and moving the city wheel refills the district wheel. saveChoose sends
 * the result under RESULT_CODE; btnBg, cancelChoose and the back key finish without setting one.
 */
package com.syrelio.driver.module.order.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cynemex.utils.TypeUtils;
import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;
import com.cynemex.view.wheel.hh.OnWheelChangedListener;
import com.cynemex.view.wheel.hh.WheelView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市选择
 */
public class CitiesActivity extends BaseActivity implements OnWheelChangedListener  {


    /**
     * Sent by saveChoose in place of the standard RESULT_OK, so a caller must compare the result
     * code against this value to detect a pick.
     */
    public static final int RESULT_CODE = 99;

    /**
     * Maps a province name to its city names and is filled by parseCityData; a province whose JSON
     * entry has no "c" array gets no key here.
     */
    private Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * Maps a city name to its district names. Keys are city names alone, so two cities with the
     * same name in different provinces share one entry, and the later one parsed wins.
     */
    private Map<String, String[]> areaMap = new HashMap<String, String[]>();
    private WheelView provinceWheel, cityWheel, areaWheel;
    private String[] provinceNames;
    /**
     * Current picks, updated by the wheel callbacks; saveChoose rejects an empty province or city.
     * Only selectedArea starts as an empty string; the other two start null.
     */
    private String selectedProvince, selectedCity, selectedArea = "";
    /**
     * Holds the parsed asset only between loadCityJson and parseCityData, which drops it
     * afterwards.
     */
    private JSONObject cityJson;
    /**
     * Provinces whose returned city resolveCity replaces with the province name itself.
     */
    private String[] directCities = {"北京", "天津", "上海", "香港", "澳门"};
    /**
     * Starting names read from the intent; an absent or unmatched name makes indexOf fall back to
     * the first wheel item.
     */
    private String initProvince, initCity, initArea;
    private TextView titleView;
    private int requestCode;

    /**
     * Linear search that returns the first index whose element equals key, or 0 when none does, so
     * an unknown starting name selects the first item. A null key never matches, because equals is
     * called on the element.
     */
    private int indexOf(String key, String[] vals){
        int s = 0;
        for(int i = 0; i<vals.length; i++){
            if(vals[i].equals(key)){
                return i;
            }
        }
        return s;
    }

    /**
     * Positions all three wheels at the starting names. For example, an initProvince missing from
     * provinceNames gives index 0, so the first province is shown with its cities. Unlike
     * onProvinceChanged, it picks the city by name instead of resetting to item 0, then hands that
     * index to updateAreaWheel.
     */
    private void selectInitialArea(){
        int provinceIndex = indexOf(initProvince, provinceNames);
        provinceWheel.setCurrentItem(provinceIndex);
        selectedProvince = provinceNames[provinceIndex];

        String[] tmpCityNames = cityMap.get(selectedProvince);
        // A province with no cities gets a single blank item so the wheel still has something to
        // show.
        tmpCityNames = tmpCityNames == null ? new String[]{""} : tmpCityNames;
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, tmpCityNames));

        int cityIndex = indexOf(initCity, tmpCityNames);
        cityWheel.setCurrentItem(cityIndex);

        updateAreaWheel(cityIndex);
    }

    /**
     * Sets selectedCity from the given index and fills the district wheel, selecting initArea or
     * falling back to item 0; selectedArea is left as it was. Any exception, such as the one
     * raised when the province has no cityMap entry, is swallowed and stops the update at that
     * point.
     */
    private void updateAreaWheel(int cityIndex){
        try {
            selectedCity  = cityMap.get(selectedProvince)[cityIndex];
            String[] areas = areaMap.get(selectedCity);
            areas = areas == null ? new String[]{""} : areas;
            areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            int areaIndex = indexOf(initArea, areas);
            areaWheel.setCurrentItem(areaIndex);
        } catch (Exception ex) {}
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The picks below the moved wheel are cleared before refilling, so a city or district from
        // the previous parent cannot survive the change.
        if(wheel == provinceWheel){
            selectedCity = "";
            selectedArea = "";
            onProvinceChanged();
        }else if(wheel == cityWheel){
            selectedArea = "";
            onCityChanged();
        }else if(wheel == areaWheel){
            try {
                // newValue indexes the districts of selectedCity; a missing entry throws, the
                // exception is ignored, and selectedArea stays empty.
                selectedArea = areaMap.get(selectedCity)[newValue];
            } catch (Exception ex) {}
        }
    }

    /**
     * Refills the district wheel for the city now under the city wheel and selects its first
     * district. For a city without districts the wheel shows one blank item, and the lookup of
     * index 0 throws, so selectedArea stays empty. For a province without cities the first lookup
     * throws instead, and selectedCity keeps the empty value onChanged set, so saveChoose refuses.
     */
    private void onCityChanged() {
        try {
            int currentItem = cityWheel.getCurrentItem();
            selectedCity  = cityMap.get(selectedProvince)[currentItem];
            String[] tmpCityNames = areaMap.get(selectedCity);
            tmpCityNames = tmpCityNames == null ? new String[]{""} : tmpCityNames;

            areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, tmpCityNames));
            areaWheel.setCurrentItem(0);
            selectedArea = areaMap.get(selectedCity)[0];

        } catch (Exception ex) {}
    }

    /**
     * Refills the city wheel for the current province, resets it to item 0, and then cascades into
     * onCityChanged so the district wheel follows.
     */
    private void onProvinceChanged() {
        int currentItem = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[currentItem];
        String[] tmpCityNames = cityMap.get(selectedProvince);
        tmpCityNames = tmpCityNames == null ? new String[]{""} : tmpCityNames;
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, tmpCityNames));
        cityWheel.setCurrentItem(0);
        onCityChanged();
    }

    /**
     * Expects citylist objects with a province name "p" and optional cities "c", each city with a
     * name "n" and optional districts "a", and each district with a name "s". A missing "c" or "a"
     * is skipped by continue, so that province or city keeps its name but gets no map entry.
     */
    private void parseCityData() {
        try {
            JSONArray citylist = cityJson.getJSONArray("citylist");
            // The array and the loop bound are both one less than citylist.length(), so the final
            // citylist element is not read.
            provinceNames = new String[citylist.length()-1];
            for (int i = 0; i < citylist.length()-1; i++) {
                JSONObject province = citylist.getJSONObject(i);
                String provinceName = province.getString("p");
                provinceNames[i] = provinceName;
                JSONArray cities = null;
                try {
                    cities = province.getJSONArray("c");
                } catch (Exception e) {
                    continue;
                }
                String[] cityNames = new String[cities.length()];
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    String cityName = city.getString("n");
                    cityNames[j] = cityName;
                    Log.i("", cityName);
                    JSONArray areas = null;
                    try {
                        areas = city.getJSONArray("a");
                    } catch (Exception e) {
                        continue;
                    }
                    String[] areaNames = new String[areas.length()];
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames[k] = areas.getJSONObject(k).getString("s");
                    }
                    areaMap.put(cityName, areaNames);
                }
                // Stored only after all cities of the province are processed; cities skipped for
                // lacking districts still appear in cityNames.
                cityMap.put(provinceName, cityNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //清空
        cityJson = null;
    }

    /**
     * Reads the whole city.json asset as UTF-8 text, line by line, and parses it into cityJson. On
     * an I/O or JSON error it only prints the stack trace, leaving cityJson null.
     */
    private void loadCityJson(){
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            String line = null;
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            while ((line = br.readLine()) != null) {
                sb.append(line + "\r\n");
            }
            // Closing the BufferedReader also closes the wrapped reader and asset stream.
            br.close();
            cityJson = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the city to report. For a province listed in directCities it returns the province
     * name, so 北京 gives 北京 whatever the city wheel shows; otherwise it returns selectedCity.
     */
    private String resolveCity() {
        for (int i = 0; i < directCities.length; i++) {
            if (directCities[i].equals(selectedProvince))
                return selectedProvince;
        }
        return selectedCity;
    }

    /**
     * overridePendingTransition(0, 0) right after finish suppresses the exit animation, matching
     * the zero-animation launch in startForResult.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citys);

        // requestCode defaults to 0, and absent string extras come back null.
        requestCode = getIntent().getIntExtra("requestCode",0);
        initProvince = getIntent().getStringExtra("province");
        initCity = getIntent().getStringExtra("city");
        initArea = getIntent().getStringExtra("area");

        // The JSON must be loaded before parseCityData and selectInitialArea run below.
        loadCityJson();
        titleView = (TextView) findViewById(R.id.tv_title);
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        areaWheel = (WheelView) findViewById(R.id.id_area);

        titleView.setText("选择所在地");

        //省市数据解析
        parseCityData();

        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        areaWheel.setVisibleItems(5);
        // Runs last because it needs both the parsed data and the province adapter already set.
        selectInitialArea();
    }


    /**
     * Click handler for confirming. It needs a non-empty province and city and returns both in the
     * result intent; the district is tracked but not placed in the result.
     */
    public void saveChoose(View v) {
        if (TextUtils.isEmpty(selectedProvince)) {
            showToast("请选择省(或直辖市)");
            return;
        }
        if (TextUtils.isEmpty(selectedCity)) {
            showToast("请选择市(或区/县)");
            return;
        }
        // Overwrites selectedCity, so for directCities the returned CITY equals PROVINCE.
        selectedCity = resolveCity();
        Intent intent = new Intent();
        intent.putExtra("PROVINCE", selectedProvince);
        intent.putExtra("CITY", selectedCity);
        setResult(RESULT_CODE, intent);
        finishWithAnimation();
    }


    public void btnBg(View v) {
        finishWithAnimation();
    }

    public void cancelChoose(View v) {
        finishWithAnimation();
    }

    @Override
    public void onBackPressed() {
        // Closes with no result set and does not call super.
        finishWithAnimation();
    }

    /**
     * 启动
     */
    public static void start(Activity context, String currentProvince, String currentCity) {
        // Launches with request code 0.
        startForResult(context, currentProvince, currentCity, 0);
    }

    /**
     * Passes the request code both to startActivityForResult and as an extra. The area is always
     * empty, so the district wheel starts from indexOf's fallback unless a district name matches
     * it.
     */
    public static void startForResult(Activity context, String currentProvince, String currentCity, int requestCode) {
        Intent intent = new Intent(context, CitiesActivity.class);

        intent.putExtra("province", TypeUtils.stringOrEmpty(currentProvince));
        intent.putExtra("city", TypeUtils.stringOrEmpty(currentCity));
        intent.putExtra("area", "");
        intent.putExtra("requestCode", requestCode);

        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(0, 0);
    }
}
