// Stand-in for the Baidu map SDK's UiSettings (map SDK not served): the map's gesture settings;
// the app only declares a field of this type.
package com.baidu.mapapi.map;

public class UiSettings {
}
