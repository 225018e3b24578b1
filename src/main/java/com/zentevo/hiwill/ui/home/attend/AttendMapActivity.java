/*
 * Shows the first of the passed attendance locations on an AMap map once the device has reported
 * its own position. onCreate registers a listener on the shared HWLocation instance and starts
 * locating. The first callback writes the reported address into tv, builds the MapView inside fl
 * centred on the first location, adds a labelled marker and stops locating. The map therefore only
 * exists after a location fix.
 */
package com.zentevo.hiwill.ui.home.attend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemAttendLocation;
import com.zentevo.hiwill.util.HWLocation;

import java.util.ArrayList;

public class AttendMapActivity extends HWActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.fl)
    FrameLayout fl;
    private MapView mapView;

    /**
     * The list travels as a Serializable extra under "current", which onCreate reads back with the
     * same key. It must hold at least one element, because the listener calls get(0).
     */
    public static void startActivity(Context context, @NonNull ArrayList<ItemAttendLocation> current) {
        Intent intent = new Intent(context, AttendMapActivity.class);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<ItemAttendLocation> current = (ArrayList<ItemAttendLocation>) getIntent().getSerializableExtra("current");

        // The callback's own coordinates are never plotted; they only supply the address text,
        // while the map and marker use current.get(0).
        HWLocation.getInstance().setOnLocationListener((latitude, longitude, addressName) -> {
            tv.setText(String.format("当前位置：%s", addressName));

            if (current.get(0) != null) {
                LatLng latLng = new LatLng(current.get(0).getLatitude(), current.get(0).getLongitude());
                initMap(savedInstanceState, latLng);
                addMarker(latLng, current.get(0).getAddress());
            }

            // Stopping here keeps the map from being built a second time by later location
            // updates.
            HWLocation.getInstance().stopLocation();
        });

        HWLocation.getInstance().startLocation(this);
    }

    private void initMap(Bundle savedInstanceState, LatLng latLng) {
        AMapOptions aMapOptions = new AMapOptions();
        // Zoom 14 is set in the options, so the camera starts on the attendance point before the
        // view is attached.
        aMapOptions.camera(CameraPosition.fromLatLngZoom(latLng, 14));
        mapView = new MapView(this, aMapOptions);
        // AMap's MapView needs the activity lifecycle forwarded to it, starting with onCreate and
        // the saved state, before it is shown.
        mapView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl.addView(mapView, params);
    }

    private void addMarker(@NonNull LatLng latLng, String snippet) {
        // The marker icon is the poi layout filled with the address text and turned into a bitmap
        // by fromView.
        View view = View.inflate(this, R.layout.poi, null);
        TextView textView = view.findViewById(R.id.tv);
        textView.setText(snippet);

        AMap aMap = mapView.getMap();

        MarkerOptions options = new MarkerOptions();
        // Anchor (0, 1) puts the icon's bottom-left corner on the coordinate, so the label sits
        // above and to the right of the point.
        options.anchor(0f, 1f);
        options.position(latLng).icon(BitmapDescriptorFactory.fromView(view));
        aMap.addMarker(options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped here as well, in case the screen closes before any fix arrives.
        HWLocation.getInstance().stopLocation();
        // the map is only created once a location has been received
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_attend_map;
    }

    /**
     * ButterKnife binds btn_back to this override, so the back button closes the screen directly.
     */
    @Override
    @OnClick({R.id.btn_back})
    public void finish() {
        super.finish();
    }

}
