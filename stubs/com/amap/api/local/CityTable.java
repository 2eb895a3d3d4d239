// Stand-in data, not an AMap SDK class: the short table of Chinese city centres that the stand-ins of the
// AMap SDK's reverse geocoder (GeocodeSearch) and location client (AMapLocation city/province/adCode) share.
package com.amap.api.local;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Big Chinese cities with the seat of their municipal government as the centre. A point belongs to the
 * nearest centre when that centre lies within {@link #RADIUS_METRES}; farther points belong to no city.
 */
public final class CityTable {

    /** Farther than this from every centre, a point is in no city of the table. */
    public static final float RADIUS_METRES = 100000f;

    public static final class City {
        public final String name;
        public final String province;
        public final String adCode;
        /** The landmark at the centre (the municipal government), used as the point of interest. */
        public final String centreName;
        public final LatLng centre;

        City(String name, String province, String adCode, String centreName, double lat, double lng) {
            this.name = name;
            this.province = province;
            this.adCode = adCode;
            this.centreName = centreName;
            this.centre = new LatLng(lat, lng);
        }
    }

    private static final City[] CITIES = {
            new City("北京市", "北京市", "110000", "北京市人民政府", 39.904989, 116.405285),
            new City("天津市", "天津市", "120000", "天津市人民政府", 39.125596, 117.190182),
            new City("上海市", "上海市", "310000", "上海市人民政府", 31.231706, 121.472644),
            new City("重庆市", "重庆市", "500000", "重庆市人民政府", 29.533155, 106.504962),
            new City("广州市", "广东省", "440100", "广州市人民政府", 23.125178, 113.280637),
            new City("深圳市", "广东省", "440300", "深圳市人民政府", 22.547000, 114.085947),
            new City("杭州市", "浙江省", "330100", "杭州市人民政府", 30.287459, 120.153576),
            new City("南京市", "江苏省", "320100", "南京市人民政府", 32.041544, 118.767413),
            new City("武汉市", "湖北省", "420100", "武汉市人民政府", 30.584355, 114.298572),
            new City("成都市", "四川省", "510100", "成都市人民政府", 30.659462, 104.065735),
            new City("西安市", "陕西省", "610100", "西安市人民政府", 34.263161, 108.948024),
            new City("沈阳市", "辽宁省", "210100", "沈阳市人民政府", 41.796767, 123.429096),
            new City("郑州市", "河南省", "410100", "郑州市人民政府", 34.757975, 113.665412),
            new City("长沙市", "湖南省", "430100", "长沙市人民政府", 28.194090, 112.982279),
            new City("哈尔滨市", "黑龙江省", "230100", "哈尔滨市人民政府", 45.756967, 126.642464),
    };

    private CityTable() {
    }

    /** The nearest city whose centre is within the radius, or null. */
    public static City nearest(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        City best = null;
        float bestDistance = Float.MAX_VALUE;
        for (City city : CITIES) {
            float d = AMapUtils.calculateLineDistance(point, city.centre);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return bestDistance <= RADIUS_METRES ? best : null;
    }
}
