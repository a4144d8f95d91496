/*
 * Holds one company's configuration values, tagged with companyId, in public fields that callers
 * fill through setters or direct writes and read back through the matching getters. Every value
 * except FAST_LINE_ENABLED is kept as a raw String, so nothing here parses, checks ranges or
 * supplies defaults, and a field never set reads as null. FAST_LINE_ENABLED is the only primitive
 * field and so the only one with a non-null starting value.
 */
package com.belmedor.netcar.model;

public class ComponyPropertyModel {

    public String companyId;
    /**
     * The upper-case fields are ordinary instance fields, not constants: each instance has its own
     * copy and each setter overwrites it. A caller needing a number from one of them parses the
     * string itself and has to handle null or non-numeric text; for example,
     * Integer.parseInt(null) throws NumberFormatException.
     */
    public String LINE_COUNT_MIN;
    public String ORDER_TICKET_MAX_ONCE;
    public String ORDER_TIME_DAY_MAX;
    public String LINE_TIME_BEFORE_START;
    public String LINE_COUNT_MAX_NOTDISPATCH;
    public String LINE_TIME_TOSTART;
    public String OTHER_PHONE;
    public String LINE_TIME_SELECT_INTERVAL;
    public String LINE_TIME_DISPATCH;
    public String FAST_ORDER_TICKET_MAX_ONCE;
    /**
     * Starts false, so an instance whose setter was never called returns false from
     * isFAST_LINE_ENABLED.
     */
    public boolean FAST_LINE_ENABLED = false;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setLINE_COUNT_MIN(String LINE_COUNT_MIN) {
        this.LINE_COUNT_MIN = LINE_COUNT_MIN;
    }

    public void setORDER_TICKET_MAX_ONCE(String ORDER_TICKET_MAX_ONCE) {
        this.ORDER_TICKET_MAX_ONCE = ORDER_TICKET_MAX_ONCE;
    }

    public void setORDER_TIME_DAY_MAX(String ORDER_TIME_DAY_MAX) {
        this.ORDER_TIME_DAY_MAX = ORDER_TIME_DAY_MAX;
    }

    public void setLINE_TIME_BEFORE_START(String LINE_TIME_BEFORE_START) {
        this.LINE_TIME_BEFORE_START = LINE_TIME_BEFORE_START;
    }

    public void setLINE_COUNT_MAX_NOTDISPATCH(String LINE_COUNT_MAX_NOTDISPATCH) {
        this.LINE_COUNT_MAX_NOTDISPATCH = LINE_COUNT_MAX_NOTDISPATCH;
    }

    public void setLINE_TIME_TOSTART(String LINE_TIME_TOSTART) {
        this.LINE_TIME_TOSTART = LINE_TIME_TOSTART;
    }

    public void setOTHER_PHONE(String OTHER_PHONE) {
        this.OTHER_PHONE = OTHER_PHONE;
    }

    public void setLINE_TIME_SELECT_INTERVAL(String LINE_TIME_SELECT_INTERVAL) {
        this.LINE_TIME_SELECT_INTERVAL = LINE_TIME_SELECT_INTERVAL;
    }

    public void setLINE_TIME_DISPATCH(String LINE_TIME_DISPATCH) {
        this.LINE_TIME_DISPATCH = LINE_TIME_DISPATCH;
    }

    public void setFAST_ORDER_TICKET_MAX_ONCE(String FAST_ORDER_TICKET_MAX_ONCE) {
        this.FAST_ORDER_TICKET_MAX_ONCE = FAST_ORDER_TICKET_MAX_ONCE;
    }

    public void setFAST_LINE_ENABLED(boolean FAST_LINE_ENABLED) {
        this.FAST_LINE_ENABLED = FAST_LINE_ENABLED;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLINE_COUNT_MIN() {
        return LINE_COUNT_MIN;
    }

    public String getORDER_TICKET_MAX_ONCE() {
        return ORDER_TICKET_MAX_ONCE;
    }

    public String getORDER_TIME_DAY_MAX() {
        return ORDER_TIME_DAY_MAX;
    }

    public String getLINE_TIME_BEFORE_START() {
        return LINE_TIME_BEFORE_START;
    }

    public String getLINE_COUNT_MAX_NOTDISPATCH() {
        return LINE_COUNT_MAX_NOTDISPATCH;
    }

    public String getLINE_TIME_TOSTART() {
        return LINE_TIME_TOSTART;
    }

    public String getOTHER_PHONE() {
        return OTHER_PHONE;
    }

    public String getLINE_TIME_SELECT_INTERVAL() {
        return LINE_TIME_SELECT_INTERVAL;
    }

    public String getLINE_TIME_DISPATCH() {
        return LINE_TIME_DISPATCH;
    }

    public String getFAST_ORDER_TICKET_MAX_ONCE() {
        return FAST_ORDER_TICKET_MAX_ONCE;
    }

    public boolean isFAST_LINE_ENABLED() {
        return FAST_LINE_ENABLED;
    }
}
