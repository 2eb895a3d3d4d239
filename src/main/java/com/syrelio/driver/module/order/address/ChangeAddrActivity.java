/*
 * Screen for picking a new address, either from the map centre with a typed name or from a history
 * list. onCreate injects the presenter, centres the map on the starting address from the intent,
 * and wires the city, confirm and history taps. Each chosen address goes to
 * presenter.changeAddress, which calls closeScreen when it accepts one. The presenter refills the
 * history through showHistory on every resume.
 */
package com.syrelio.driver.module.order.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.order.address.dagger.ChangeAddrModule;
import com.syrelio.driver.module.order.address.dagger.DaggerChangeAddrComponent;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 修改地址：新地址的点是地图中心（拖动地图对准），名称手填；城市可从 CitiesActivity 选。也可从历史地址中选。
 */
public class ChangeAddrActivity extends BaseActivity implements ChangeAddrContract.View {

    @Inject
    ChangeAddrPresenter presenter;

    private TextView tvCity;
    private EditText etAddress;
    private MapView mapView;
    private AMap map;
    /**
     * showHistory replaces this list whole. A tapped row's position indexes it directly because
     * the adapter's names are built from it in the same order.
     */
    private List<AddressVO> history = new ArrayList<>();

    /**
     * @param address the address in use now (the map starts there), or null
     */
    public static void start(Context context, AddressVO address) {
        Intent intent = new Intent(context, ChangeAddrActivity.class);
        intent.putExtra("ADDRESS", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_addr);
        // Injection must come before any presenter call below, such as getCity.
        DaggerChangeAddrComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new ChangeAddrModule(this))
                .build()
                .inject(this);

        tvCity = (TextView) findViewById(R.id.tv_city);
        etAddress = (EditText) findViewById(R.id.et_address);
        mapView = (MapView) findViewById(R.id.map_view);
        ListView lvHistory = (ListView) findViewById(R.id.lv_history);

        // The AMap view needs the activity's lifecycle calls forwarded to it, starting with
        // onCreate, before getMap is used.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        AddressVO current = (AddressVO) getIntent().getSerializableExtra("ADDRESS");
        // With no starting address, or one without coordinates, the camera stays where the map
        // puts it; otherwise it centres on that point at zoom 15.
        if (current != null && current.getLatLng() != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(current.getLatLng(), 15));
        }

        tvCity.setText(presenter.getCity());
        tvCity.setOnClickListener(v -> CitiesActivity.start(this, presenter.getProvince(), tvCity.getText().toString()));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> presenter.changeAddress(addressAtMapCentre()));
        lvHistory.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> presenter.changeAddress(history.get(position)));
    }

    /**
     * The typed name at the point under the map's centre pin.
     */
    private AddressVO addressAtMapCentre() {
        // Example: city text "Hangzhou" and typed " West Lake " give address "West Lake", detail
        // "HangzhouWest Lake", and the camera target's coordinates. An empty typed name is refused
        // by the presenter.
        LatLng centre = map.getCameraPosition().target;
        AddressVO address = new AddressVO();
        address.setAddress(etAddress.getText().toString().trim());
        address.setAddressDetail(tvCity.getText().toString() + etAddress.getText().toString().trim());
        address.setLat(centre.latitude);
        address.setLng(centre.longitude);
        return address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A missing intent leaves the city
        // text unchanged.
        if (resultCode == CitiesActivity.RESULT_CODE && data != null) {
            tvCity.setText(data.getStringExtra("CITY"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloads the history on every resume; the unsubscribe in onPause pairs with it.
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        presenter.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showHistory(List<AddressVO> history) {
        // Keeps the list for click lookups; each row shows only its address's name.
        this.history = history;
        List<String> names = new ArrayList<>();
        for (AddressVO address : history) {
            names.add(address.getAddress());
        }
        ((ListView) findViewById(R.id.lv_history)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
