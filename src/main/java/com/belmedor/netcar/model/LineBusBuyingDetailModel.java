/*
 * Holds purchase details for a line bus order: ticket type, an int discountPrice, an order number,
 * and the DateModel entries kept as validTicketList.
 */
package com.belmedor.netcar.model;

import com.belmedor.base.model.DateModel;

import java.io.Serializable;
import java.util.List;

public class LineBusBuyingDetailModel implements Serializable {

    public int ticketType;
    public int discountPrice;
    public String order_no;
    /**
     * Java serialization of this object succeeds only if the list and every DateModel in it are
     * Serializable; the setter stores the caller's list reference itself, so later changes to that
     * list show through.
     */
    public List<DateModel> validTicketList;

    public int getTicketType() {
        return ticketType;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getOrder_no() {
        return order_no;
    }

    public List<DateModel> getValidTicketList() {
        return validTicketList;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setValidTicketList(List<DateModel> validTicketList) {
        this.validTicketList = validTicketList;
    }
}
