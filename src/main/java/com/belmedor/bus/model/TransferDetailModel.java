/*
 * Describes one transfer plan in detail: summary figures for the whole trip plus a list of
 * ItemsBean entries. Each entry may carry a RouteBean made of PointsBean coordinates, along with
 * its own start and end PointsBean. TransferModel.SolutionItemsBean refers to an instance of this
 * class through its guide field. Every class here only holds data: public fields are mirrored by
 * getters and setters that use the same storage, and lists and nested objects are passed by
 * reference rather than copied. The outer class and all nested types implement Serializable.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class TransferDetailModel implements Serializable {


    /**
     * Summary values come in mixed types: count and id are ints, the two distances are doubles,
     * and needTime, stops and transferCount are Strings, so any arithmetic on the String ones
     * needs parsing by the caller.
     */
    public int count;
    public int id;
    public String needTime;
    public String stops;
    public double totalDistance;
    public String transferCount;
    public double walkDistance;
    /**
     * Stays null until it is set. getItems returns this same reference, so a caller iterating it
     * must check for null, and any list edits the caller makes change this model.
     */
    public List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getNeedTime() {
        return needTime;
    }

    public String getStops() {
        return stops;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public String getTransferCount() {
        return transferCount;
    }

    public double getWalkDistance() {
        return walkDistance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }

    public void setStops(String stops) {
        this.stops = stops;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTransferCount(String transferCount) {
        this.transferCount = transferCount;
    }

    public void setWalkDistance(double walkDistance) {
        this.walkDistance = walkDistance;
    }

    /**
     * One entry of items. Its start and its end can each be given three ways at once, by stop
     * name, by index and by PointsBean position, and no code here checks that they agree.
     */
    public static class ItemsBean implements Serializable {

        public double distance;
        public String duration;
        public int endIndex;
        public PointsBean endPosition;
        public String endStopName;
        public String firstTime;
        /**
         * Unlike the other ints, these two start at -1 instead of 0, so a value that was never
         * assigned stays distinguishable from an explicit 0.
         */
        public int ifUpMakerType = -1;
        public int ifDownMakerType = -1;
        public int isUpDown;
        /**
         * Its getter is isIsWalking, with the doubled prefix, while the setter is setIsWalking.
         */
        public boolean isWalking;
        public String lastTime;
        public String lineName;
        public int lineType;
        public String name;
        public int passStopCount;
        /**
         * Null unless set. It holds its own lists of points and part numbers, kept apart from
         * startPosition and endPosition.
         */
        public RouteBean route;
        public int startIndex;
        public PointsBean startPosition;
        public String startStopName;
        public String toStation;
        public String lineAliasName;
        /**
         * Another list kept by reference. Nothing ties its size to passStopCount or to the gap
         * between startIndex and endIndex.
         */
        public List<String> stationNames;

        public double getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public PointsBean getEndPosition() {
            return endPosition;
        }

        public String getEndStopName() {
            return endStopName;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public int getIfDownMakerType() {
            return ifDownMakerType;
        }

        public int getIfUpMakerType() {
            return ifUpMakerType;
        }

        public int getIsUpDown() {
            return isUpDown;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getLineAliasName() {
            return lineAliasName;
        }

        public String getLineName() {
            return lineName;
        }

        public int getLineType() {
            return lineType;
        }

        public String getName() {
            return name;
        }

        public int getPassStopCount() {
            return passStopCount;
        }

        public RouteBean getRoute() {
            return route;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public PointsBean getStartPosition() {
            return startPosition;
        }

        public String getStartStopName() {
            return startStopName;
        }

        public List<String> getStationNames() {
            return stationNames;
        }

        public String getToStation() {
            return toStation;
        }

        public boolean isIsWalking() {
            return isWalking;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public void setEndPosition(PointsBean endPosition) {
            this.endPosition = endPosition;
        }

        public void setEndStopName(String endStopName) {
            this.endStopName = endStopName;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public void setIfDownMakerType(int ifDownMakerType) {
            this.ifDownMakerType = ifDownMakerType;
        }

        public void setIfUpMakerType(int ifUpMakerType) {
            this.ifUpMakerType = ifUpMakerType;
        }

        public void setIsUpDown(int isUpDown) {
            this.isUpDown = isUpDown;
        }

        public void setIsWalking(boolean isWalking) {
            this.isWalking = isWalking;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setLineAliasName(String lineAliasName) {
            this.lineAliasName = lineAliasName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setLineType(int lineType) {
            this.lineType = lineType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPassStopCount(int passStopCount) {
            this.passStopCount = passStopCount;
        }

        public void setRoute(RouteBean route) {
            this.route = route;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public void setStartPosition(PointsBean startPosition) {
            this.startPosition = startPosition;
        }

        public void setStartStopName(String startStopName) {
            this.startStopName = startStopName;
        }

        public void setStationNames(List<String> stationNames) {
            this.stationNames = stationNames;
        }

        public void setToStation(String toStation) {
            this.toStation = toStation;
        }

        /**
         * Groups a type string, a list of Integer parts and a list of PointsBean points. No code
         * here relates the parts values to the points list.
         */
        public static class RouteBean implements Serializable {

            public String type;
            /**
             * The elements are boxed Integers, so an entry may be null, and unboxing a null
             * element into an int throws NullPointerException.
             */
            public List<Integer> parts;
            public List<PointsBean> points;

            public List<Integer> getParts() {
                return parts;
            }

            public List<PointsBean> getPoints() {
                return points;
            }

            public String getType() {
                return type;
            }

            public void setParts(List<Integer> parts) {
                this.parts = parts;
            }

            public void setPoints(List<PointsBean> points) {
                this.points = points;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * A pair of doubles used for startPosition, endPosition and every entry of
         * RouteBean.points. Both coordinates start at 0.0.
         */
        public static class PointsBean implements Serializable {

            public double x;
            public double y;

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public void setX(double x) {
                this.x = x;
            }

            public void setY(double y) {
                this.y = y;
            }
        }
    }
}
