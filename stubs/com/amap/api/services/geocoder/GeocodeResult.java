// Stand-in for the AMap SDK's GeocodeResult: the answer to an address-to-point search. The app only names
// the type in its listener; it never starts such a search, so nothing makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {

    private GeocodeResult() {
    }
}
