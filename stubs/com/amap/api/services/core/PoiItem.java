// Stand-in for the AMap SDK's PoiItem: a named place found near a point.
package com.amap.api.services.core;

public class PoiItem {

    private final String title;

    public PoiItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
