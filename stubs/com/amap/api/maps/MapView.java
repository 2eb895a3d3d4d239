// Stand-in for the AMap SDK's MapView: a plain view (no tile renderer) that holds the map's camera,
// markers and lines, draws them over a blank background, pans when dragged and shows zoom buttons.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout zoomControls;
    private AMap map;
    private boolean created, loaded;
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton(context, "+", 1f));
        zoomControls.addView(zoomButton(context, "-", -1f));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));
    }

    private Button zoomButton(Context context, String text, final float step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().animateCamera(CameraUpdateFactory.zoomBy(step));
            }
        });
        return button;
    }

    void setZoomControlsVisible(boolean visible) {
        zoomControls.setVisibility(visible ? VISIBLE : GONE);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /** The map loads (OnMapLoadedListener) once it is created and attached to a window. */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        loadWhenReady();
    }

    /** Nothing of a plain view runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing of a plain view runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /** The stand-in holds no native map, so there is nothing to release. */
    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadWhenReady();
    }

    private void loadWhenReady() {
        // The load callback here comes one main-looper turn after both onCreate and attachment, at
        // most once per view, with no tiles to wait for, unlike the AMap SDK, where it follows the
        // map's own loading.
        if (!created || loaded || !isAttachedToWindow()) return;
        loaded = true;
        post(new Runnable() {
            @Override
            public void run() {
                getMap().notifyLoaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a single-finger drag pans the camera here; unlike the AMap SDK's view, pinch zoom,
        // rotate and tilt gestures do nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                AMap m = getMap();
                CameraPosition c = m.getCameraPosition();
                LatLng target = Mercator.fromScreenOffset(c, lastX - event.getX(), lastY - event.getY());
                m.moveCamera(CameraUpdateFactory.changeLatLng(target));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A plain background stands in for the map tiles the SDK draws, and camera tilt is not
        // drawn either.
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        if (map == null) return;
        CameraPosition camera = map.getCameraPosition();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines()) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) continue;
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                double[] o = Mercator.toScreenOffset(camera, points.get(i));
                if (i == 0) path.moveTo(cx + (float) o[0], cy + (float) o[1]);
                else path.lineTo(cx + (float) o[0], cy + (float) o[1]);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition() == null) continue;
            double[] o = Mercator.toScreenOffset(camera, marker.getPosition());
            float x = cx + (float) o[0], y = cy + (float) o[1];
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            canvas.save();
            canvas.rotate(-marker.getRotateAngle(), x, y);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x - marker.getAnchorU() * bitmap.getWidth(),
                        y - marker.getAnchorV() * bitmap.getHeight(), paint);
            } else {
                // A marker without an image gets a drawn red pin here, not the SDK's default
                // marker image.
                paint.setColor(Color.rgb(0xe5, 0x39, 0x35));
                canvas.drawCircle(x, y - 24, 12, paint);
                canvas.drawLine(x, y - 24, x, y, paint);
            }
            canvas.restore();
        }
    }
}
