// Stand-in for the map SDK's coordinate types.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
