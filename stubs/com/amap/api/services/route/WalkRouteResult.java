// Stand-in for a WalkRouteResult of AMap route search (com.amap.api:search; see RouteSearch): the app asks only for drives.
package com.amap.api.services.route;

public class WalkRouteResult {
}
