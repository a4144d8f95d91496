/*
 * Holds one promotional activity as public mutable fields with a getter and setter for each, so a
 * caller can read or write either the field or the accessor and see the same value. All dates are
 * strings that are never parsed or checked here. The type and ticketNum fields together say
 * whether a batch of tickets is given away or bought. Implementing Serializable lets an instance
 * go through standard Java serialization, which works because every field is a String or an int.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ActivityBean implements Serializable{
    public String insTime;					//创建时间
    public String startDate;				//活动开启时间
    public String endDate;					//活动结束时间
    /**
     * startDateStr and endDateStr are kept apart from startDate and endDate, and nothing here
     * keeps the pairs in step, so setting one leaves its partner unchanged.
     */
    public String startDateStr;
    public String endDateStr;

    public String  id;							//活动id
    public String name;						//活动名称
    /**
     * Starts at 0, so a new instance counts as the give-away kind until setType is called; values
     * other than 0 and 1 are stored without complaint.
     */
    public int type=0;							//活动类型：0-送   1-买
    /**
     * No range is enforced, so zero or a negative count is stored as given.
     */
    public int ticketNum;						//赠送批量（送券时）或购买批量（买券时）
    public String ticketConfigId;				//活动对应红包id
    public String ticketPicturePath;
    public String ticketLink;

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getTicketConfigId() {
        return ticketConfigId;
    }

    public String getTicketLink() {
        return ticketLink;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public String getTicketPicturePath() {
        return ticketPicturePath;
    }

    public int getType() {
        return type;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public void setTicketConfigId(String ticketConfigId) {
        this.ticketConfigId = ticketConfigId;
    }

    public void setTicketLink(String ticketLink) {
        this.ticketLink = ticketLink;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTicketPicturePath(String ticketPicturePath) {
        this.ticketPicturePath = ticketPicturePath;
    }

    public void setType(int type) {
        this.type = type;
    }
}
