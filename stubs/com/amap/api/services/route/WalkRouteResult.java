// Stand-in for AMap route search's result type (com.amap.api:search; see RouteSearch): only drive routes are
// searched here, so none of these is made.
package com.amap.api.services.route;

public class WalkRouteResult {
}
