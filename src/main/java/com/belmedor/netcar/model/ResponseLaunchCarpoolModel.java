package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 拼车方案（发起拼车的返回，也作为下单和算价的请求体）。价格、金额单位为分，length 单位米，
 * time 单位秒。stations 首项为上车站，末项为下车站。
 */
public class ResponseLaunchCarpoolModel implements Serializable {

    public String id;
    public String cityCode;
    public String startTime;
    public int price;
    public int realPrice;
    public int length;
    public int time;
    public Order order;
    public List<StationBean> stations;

    public String getId() {
        return id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getPrice() {
        return price;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }

    public Order getOrder() {
        return order;
    }

    public List<StationBean> getStations() {
        return stations;
    }

    /**
     * 订单部分：乘车人数、实付金额和所用优惠券
     */
    public static class Order implements Serializable {
        public int count;
        public int payAmount;
        public String couponId;
        public boolean useCoupon;
        public CouponModel coupon;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public boolean isUseCoupon() {
            return useCoupon;
        }

        public void setUseCoupon(boolean useCoupon) {
            this.useCoupon = useCoupon;
        }

        public CouponModel getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponModel coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * 方案中的站点：stationName/lat/lng 为用户选的地点，station 为实际上下车站点，
     * walkingDistance（米）和 walkingtime（秒）为两者间步行距离和时间
     */
    public static class StationBean implements Serializable {
        public String stationName;
        public double lat;
        public double lng;
        public int type;
        public int order;
        public int walkingDistance;
        public int walkingtime;
        public StationIdBean station;

        public String getStationName() {
            return stationName;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getType() {
            return type;
        }

        public int getWalkingDistance() {
            return walkingDistance;
        }

        public int getWalkingtime() {
            return walkingtime;
        }

        public StationIdBean getStation() {
            return station;
        }

        public void setStation(StationIdBean station) {
            this.station = station;
        }

        /**
         * 上下车站点
         */
        public static class StationIdBean implements Serializable {
            public String id;
            public String name;
            public Location location;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Location getLocation() {
                return location;
            }

            public static class Location implements Serializable {
                public double lat;
                public double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
