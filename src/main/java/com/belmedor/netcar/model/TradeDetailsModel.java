/*
 * Holds the details of one trade order and its refund records as plain serializable fields. Every
 * field is public and also has a getter and setter that read or write it directly, with no checks
 * and no conversion, so both ways of access see the same value. Nothing here computes or
 * cross-checks amounts, counts or times; any relation between them is left to the code that fills
 * and reads the model.
 */
package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

public class TradeDetailsModel implements Serializable {
    /**
     * Identifiers are kept as strings exactly as received; nothing here parses or validates them.
     */
    public String orderId;
    public String tradeNo;
    public String lineNo;
    public String plateNo;
    public int ticketCount;
    public String startTime;
    public int orderStatus;
    /**
     * The three amounts are independent ints: the class does not enforce that realAmount equals
     * orderAmount minus preferentialAmount, and an int field that is never set reads as 0.
     */
    public int orderAmount;
    public int realAmount;
    public int preferentialAmount;
    /**
     * Times and dates stay as unparsed strings, so their format is whatever the source supplied,
     * and ordering or comparing them needs parsing outside this class.
     */
    public String orderTime;
    public String boardingTime;
    public String buyDate;
    /**
     * These refund totals are stored apart from refundList and are not recalculated from it, so
     * they can differ from the sum of the per-refund records.
     */
    public int refundAmount;
    public int refundTickets;
    public int refundServiceFee;
    /**
     * Null until set; setRefundList keeps the very list passed in, so later changes to that list
     * show through getRefundList.
     */
    public List<RefundModel> refundList;

    /**
     * As a non-static inner class, each RefundModel holds a reference to an enclosing
     * TradeDetailsModel, so code outside this class needs an outer instance to create one, as in
     * outer.new RefundModel().
     */
    public class RefundModel implements Serializable{
        public int ticketCount;
        public int realAmount;
        public int status;
        public String refundTime;
        public int refundAmount;
        public int refundType;
        public String operationReason;
        public int serviceFee;
        /**
         * setServiceFeeList stores the list reference as given and getServiceFeeList returns that
         * same reference, with no copy.
         */
        public List<String> serviceFeeList;
        public String refundDate;
        /**
         * Each accessor pair below only reads or writes the public field of the same name.
         */
        public void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }
        public int getTicketCount() {
            return ticketCount;
        }

        public void setRealAmount(int realAmount) {
            this.realAmount = realAmount;
        }
        public int getRealAmount() {
            return realAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }
        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundAmount(int refundAmount) {
            this.refundAmount = refundAmount;
        }
        public int getRefundAmount() {
            return refundAmount;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }
        public int getRefundType() {
            return refundType;
        }

        public void setOperationReason(String operationReason) {
            this.operationReason = operationReason;
        }
        public String getOperationReason() {
            return operationReason;
        }

        public void setServiceFee(int serviceFee) {
            this.serviceFee = serviceFee;
        }
        public int getServiceFee() {
            return serviceFee;
        }

        public void setServiceFeeList(List<String> serviceFeeList) {
            this.serviceFeeList = serviceFeeList;
        }
        public List<String> getServiceFeeList() {
            return serviceFeeList;
        }

        public void setRefundDate(String refundDate) {
            this.refundDate = refundDate;
        }
        public String getRefundDate() {
            return refundDate;
        }

    }

    /**
     * The outer accessors map one to one onto the public fields; a setter given null or 0 stores
     * it as is.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderId() {
        return orderId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    public String getTradeNo() {
        return tradeNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }
    public String getLineNo() {
        return lineNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }
    public String getPlateNo() {
        return plateNo;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }
    public int getTicketCount() {
        return ticketCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }
    public int getOrderAmount() {
        return orderAmount;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }
    public int getRealAmount() {
        return realAmount;
    }

    public void setPreferentialAmount(int preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }
    public int getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
    public String getOrderTime() {
        return orderTime;
    }

    public void setBoardingTime(String boardingTime) {
        this.boardingTime = boardingTime;
    }
    public String getBoardingTime() {
        return boardingTime;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }
    public String getBuyDate() {
        return buyDate;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }
    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundTickets(int refundTickets) {
        this.refundTickets = refundTickets;
    }
    public int getRefundTickets() {
        return refundTickets;
    }

    public void setRefundServiceFee(int refundServiceFee) {
        this.refundServiceFee = refundServiceFee;
    }
    public int getRefundServiceFee() {
        return refundServiceFee;
    }

    public void setRefundList(List<RefundModel> refundList) {
        this.refundList = refundList;
    }
    public List<RefundModel> getRefundList() {
        return refundList;
    }

}
