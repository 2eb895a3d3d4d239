// Stand-in for the AMap SDK's BitmapDescriptor: the image a marker is drawn with.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image, or null when it was made from a null bitmap (the map then draws a plain pin). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
