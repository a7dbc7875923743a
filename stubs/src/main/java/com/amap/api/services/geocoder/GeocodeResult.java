// Stand-in for Amap search's geocoder.GeocodeResult (address to position; never produced here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
