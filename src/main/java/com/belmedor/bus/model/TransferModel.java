/*
 * Models a set of transfer solutions: a top-level flag and type string plus a list of
 * SolutionItemsBean entries. Each solution carries summary numbers, the line names it uses, a
 * TransferDetailModel guide holding the full detail, and a two-level list in which every
 * LinesItemsBean holds its own list of LineItemsBean entries. These classes only store data.
 * Public fields and getter/setter pairs share the same storage, and lists and the guide are kept
 * and returned by reference.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class TransferModel implements Serializable {

    /**
     * Both start at the Java defaults: suggestWalking is false and transferType is null until they
     * are set.
     */
    public boolean suggestWalking;
    public String transferType;
    /**
     * Null until setSolutionItems runs or the field is written, so callers must check it before
     * iterating.
     */
    public List<SolutionItemsBean> solutionItems;

    public List<SolutionItemsBean> getSolutionItems() {
        return solutionItems;
    }

    public String getTransferType() {
        return transferType;
    }

    public boolean isSuggestWalking() {
        return suggestWalking;
    }

    public void setSolutionItems(List<SolutionItemsBean> solutionItems) {
        this.solutionItems = solutionItems;
    }

    public void setSuggestWalking(boolean suggestWalking) {
        this.suggestWalking = suggestWalking;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * One solution. Its needTime, stops and transferCount are ints, whereas the same-named fields
     * of the nested TransferDetailModel guide are Strings. Values moved between the two need
     * conversion, and no code here keeps them in step.
     */
    public static class SolutionItemsBean implements Serializable {

        public double cost;
        /**
         * Holds a reference, not a copy. setGuide shares the caller's object, and a null guide is
         * allowed.
         */
        public TransferDetailModel guide;
        public int needTime;
        public int stops;
        public int transferCount;
        public int waitTime;
        public double walkDistance;
        /**
         * No code here keeps lineNames and linesItems in step: lineNames is a flat list, while
         * linesItems nests one list per LinesItemsBean.
         */
        public List<String> lineNames;
        public List<LinesItemsBean> linesItems;

        public double getCost() {
            return cost;
        }

        public TransferDetailModel getGuide() {
            return guide;
        }

        public List<String> getLineNames() {
            return lineNames;
        }

        public List<LinesItemsBean> getLinesItems() {
            return linesItems;
        }

        public int getNeedTime() {
            return needTime;
        }

        public int getStops() {
            return stops;
        }

        public int getTransferCount() {
            return transferCount;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public double getWalkDistance() {
            return walkDistance;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public void setGuide(TransferDetailModel guide) {
            this.guide = guide;
        }

        public void setLineNames(List<String> lineNames) {
            this.lineNames = lineNames;
        }

        public void setLinesItems(List<LinesItemsBean> linesItems) {
            this.linesItems = linesItems;
        }

        public void setNeedTime(int needTime) {
            this.needTime = needTime;
        }

        public void setStops(int stops) {
            this.stops = stops;
        }

        public void setTransferCount(int transferCount) {
            this.transferCount = transferCount;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

        public void setWalkDistance(double walkDistance) {
            this.walkDistance = walkDistance;
        }

        /**
         * A wrapper whose only content is a list of LineItemsBean, which adds one level of
         * nesting. Reaching a single entry takes getLinesItems().get(i).getLineItems().get(j),
         * with a null check possible at each level.
         */
        public static class LinesItemsBean implements Serializable {

            public List<LineItemsBean> lineItems;

            public List<LineItemsBean> getLineItems() {
                return lineItems;
            }

            public void setLineItems(List<LineItemsBean> lineItems) {
                this.lineItems = lineItems;
            }

            /**
             * Holds one line's identifiers and its start and end stops, with each end given by
             * index, name and alias name. No code checks that startStopIndex and endStopIndex are
             * in order or in range.
             */
            public static class LineItemsBean implements Serializable {

                public String endStopAliasName;
                public int endStopIndex;
                public String endStopName;
                public int isUpDown;
                public String lineAliasName;
                /**
                 * An int, so an entry whose lineID was never set reports 0.
                 */
                public int lineID;
                public String lineName;
                public String name;
                public String startStopAliasName;
                public int startStopIndex;
                public String startStopName;
                public String toStation;

                public String getEndStopAliasName() {
                    return endStopAliasName;
                }

                public int getEndStopIndex() {
                    return endStopIndex;
                }

                public String getEndStopName() {
                    return endStopName;
                }

                public int getIsUpDown() {
                    return isUpDown;
                }

                public String getLineAliasName() {
                    return lineAliasName;
                }

                public int getLineID() {
                    return lineID;
                }

                public String getLineName() {
                    return lineName;
                }

                public String getName() {
                    return name;
                }

                public String getStartStopAliasName() {
                    return startStopAliasName;
                }

                public int getStartStopIndex() {
                    return startStopIndex;
                }

                public String getStartStopName() {
                    return startStopName;
                }

                public String getToStation() {
                    return toStation;
                }

                public void setEndStopAliasName(String endStopAliasName) {
                    this.endStopAliasName = endStopAliasName;
                }

                public void setEndStopIndex(int endStopIndex) {
                    this.endStopIndex = endStopIndex;
                }

                public void setEndStopName(String endStopName) {
                    this.endStopName = endStopName;
                }

                public void setIsUpDown(int isUpDown) {
                    this.isUpDown = isUpDown;
                }

                public void setLineAliasName(String lineAliasName) {
                    this.lineAliasName = lineAliasName;
                }

                public void setLineID(int lineID) {
                    this.lineID = lineID;
                }

                public void setLineName(String lineName) {
                    this.lineName = lineName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStartStopAliasName(String startStopAliasName) {
                    this.startStopAliasName = startStopAliasName;
                }

                public void setStartStopIndex(int startStopIndex) {
                    this.startStopIndex = startStopIndex;
                }

                public void setStartStopName(String startStopName) {
                    this.startStopName = startStopName;
                }

                public void setToStation(String toStation) {
                    this.toStation = toStation;
                }
            }
        }
    }
}
