/*
 * Groups recharge rule options as one free RuleBean, a list of fixed RuleBean entries and an
 * enabledDis flag, all independent, serializable and unvalidated.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;
import java.util.List;

public class RechargeRuleModel implements Serializable {

    public RuleBean free;
    /**
     * enabledDis starts false and is not tied to whether free or fixed hold values.
     */
    public boolean enabledDis;
    public List<RuleBean> fixed;

    public RuleBean getFree() {
        return free;
    }

    public void setFree(RuleBean free) {
        this.free = free;
    }

    public boolean isEnabledDis() {
        return enabledDis;
    }

    public void setEnabledDis(boolean enabledDis) {
        this.enabledDis = enabledDis;
    }

    public List<RuleBean> getFixed() {
        return fixed;
    }

    public void setFixed(List<RuleBean> fixed) {
        this.fixed = fixed;
    }


}
