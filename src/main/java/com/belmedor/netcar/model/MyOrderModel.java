/*
 * Represents one order together with its line, that line's bus and stops, and the order's tickets,
 * as a tree of Serializable classes. Every class nested below MyOrderModel is a non-static inner
 * class, so each nested object keeps a hidden reference to the object that created it. An order
 * builds a Line with order.new Line(), the Line builds Bus and Stations, and so on down to the two
 * Location classes. Serializing any nested object also writes its whole chain of enclosing
 * objects, which works because every class on that chain implements Serializable.
 */
package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderModel implements Serializable{

    /**
     * count, currentCount and refoundCount are independent ints; nothing here derives one from
     * another or from the size of tickets, so they agree with that list only if the caller sets
     * them that way.
     */
    public int count;
    public String couponId;
    public int currentCount;
    public String id;
    /**
     * line and lineId are set separately; setLine does not copy the Line's id into lineId, so the
     * two can differ.
     */
    public Line line;
    public String lineId;
    /**
     * orderTime and payTime are unparsed strings, so any date parsing and time zone handling is
     * left to the reader.
     */
    public String orderTime;
    /**
     * price and payAmount are separate ints with no relation enforced here, and couponId is stored
     * independently, so no discount is computed from it.
     */
    public int payAmount;
    public String payTime;
    public int price;
    public int refoundCount;
    /**
     * status is a bare int whose values are not defined in this class; each Tickets entry carries
     * its own status, which is not linked to this one.
     */
    public int status;
    public String userId;
    /**
     * The setter stores the caller's list itself, so later changes to that list are visible
     * through getTickets.
     */
    public List<Tickets> tickets;

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRefoundCount(int refoundCount) {
        this.refoundCount = refoundCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTickets(List<Tickets> tickets) {
        this.tickets = tickets;
    }

    public int getCount() {
        return count;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public String getId() {
        return id;
    }

    public Line getLine() {
        return line;
    }

    public String getLineId() {
        return lineId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPrice() {
        return price;
    }

    public int getRefoundCount() {
        return refoundCount;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public List<Tickets> getTickets() {
        return tickets;
    }

    /**
     * Line is Serializable, and so is its bus of type Bus.
     */
    public class Line implements Serializable{

        /**
         * bus is null until setBus runs, so code that reads bus.location has to check both levels.
         */
        public Bus bus;
        public int companyId;
        public String creator;
        public String endTime;
        public String id;
        public int length;
        public String name;
        public int people;
        /**
         * price and realPrice are two independent ints, and neither is tied to the enclosing
         * order's price.
         */
        public int price;
        public int realPrice;
        public String refundRuleDesc;
        public String startTime;
        /**
         * stationIds is a single String kept apart from the stations list; nothing here splits it
         * or checks it against the Station ids in that list.
         */
        public String stationIds;
        public int status;
        public int time;
        public int type;
        public int validPeople;
        public boolean enabled;
        /**
         * sections and stations share the element type Stations but are separate lists. Each entry
         * carries its own order and type ints, and neither list is sorted or checked for
         * duplicates here, so any ordering by the order field is left to the reader.
         */
        public List<Stations> sections;
        public List<Stations> stations;

        public void setBus(Bus bus) {
            this.bus = bus;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRealPrice(int realPrice) {
            this.realPrice = realPrice;
        }

        public void setRefundRuleDesc(String refundRuleDesc) {
            this.refundRuleDesc = refundRuleDesc;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStationIds(String stationIds) {
            this.stationIds = stationIds;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValidPeople(int validPeople) {
            this.validPeople = validPeople;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSections(List<Stations> sections) {
            this.sections = sections;
        }

        public void setStations(List<Stations> stations) {
            this.stations = stations;
        }

        public Bus getBus() {
            return bus;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCreator() {
            return creator;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public int getLength() {
            return length;
        }

        public String getName() {
            return name;
        }

        public int getPeople() {
            return people;
        }

        public int getPrice() {
            return price;
        }

        public int getRealPrice() {
            return realPrice;
        }

        public String getRefundRuleDesc() {
            return refundRuleDesc;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStationIds() {
            return stationIds;
        }

        public int getStatus() {
            return status;
        }

        public int getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public int getValidPeople() {
            return validPeople;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<Stations> getSections() {
            return sections;
        }

        public List<Stations> getStations() {
            return stations;
        }

        /**
         * Bus is Serializable. Its Location is a different class from Station.Location, even
         * though both hold lng and lat.
         */
        public class Bus implements Serializable {

            public String busNo;
            /**
             * location is a Bus.Location, built from a Bus as bus.new Location(). A
             * Station.Location cannot be assigned here, so copying a point between the two means
             * copying lng and lat one by one.
             */
            public Location location;
            public String driverId;
            public String driverName;
            public String driverPhone;
            /**
             * gpsTime is an unparsed string and nothing ties it to when location was last set.
             */
            public String gpsTime;
            public String palteNo;
            /**
             * seatCount and totalCount are independent ints; no check keeps one within the other.
             */
            public int seatCount;
            public int totalCount;

            public void setBusNo(String busNo) {
                this.busNo = busNo;
            }

            public void setLocation(Location location) {
                this.location = location;
            }

            public void setDriverId(String driverId) {
                this.driverId = driverId;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            public void setGpsTime(String gpsTime) {
                this.gpsTime = gpsTime;
            }

            public void setPalteNo(String palteNo) {
                this.palteNo = palteNo;
            }

            public void setSeatCount(int seatCount) {
                this.seatCount = seatCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public String getBusNo() {
                return busNo;
            }

            public Location getLocation() {
                return location;
            }

            public String getDriverId() {
                return driverId;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getGpsTime() {
                return gpsTime;
            }

            public String getPalteNo() {
                return palteNo;
            }

            public int getSeatCount() {
                return seatCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            /**
             * Because it is an inner class of Bus, serializing a Location also writes its Bus,
             * that Bus's Line and the order above it.
             */
            public class Location implements Serializable {

                /**
                 * Unset lng and lat read as 0.0, which this class cannot tell apart from a
                 * coordinate that was set to 0.0.
                 */
                public double lng;
                public double lat;

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return lng;
                }

                public double getLat() {
                    return lat;
                }
            }
        }

        /**
         * Pairs a Station with its order and type ints. It is built from a Line as line.new
         * Stations(), and its Station is built from it as stations.new Station().
         */
        public class Stations implements Serializable{

            public int order;
            public int type;
            public Station station;

            public void setOrder(int order) {
                this.order = order;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setStation(Station station) {
                this.station = station;
            }

            public int getOrder() {
                return order;
            }

            public int getType() {
                return type;
            }

            public Station getStation() {
                return station;
            }

            /**
             * Station is Serializable, and so is its location, a Station.Location.
             */
            public class Station implements Serializable{

                public String id;
                public Location location;
                public String name;

                public void setId(String id) {
                    this.id = id;
                }

                public void setLocation(Location location) {
                    this.location = location;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public Location getLocation() {
                    return location;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Matches Bus.Location field for field but is a separate type, built as
                 * station.new Location(), so code handling both kinds has to treat them
                 * separately.
                 */
                public class Location implements Serializable {

                    public double lng;
                    public double lat;

                    public void setLng(double lng) {
                        this.lng = lng;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public double getLat() {
                        return lat;
                    }
                }
            }
        }
    }

    /**
     * Holds only a status int. It is built from an order as order.new Tickets(), so each ticket
     * keeps a reference to its MyOrderModel, and serializing one ticket writes the whole order.
     */
    public class Tickets implements Serializable {

        public int status;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
