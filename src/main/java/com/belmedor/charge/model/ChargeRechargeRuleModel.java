/*
 * Groups the top-up choices as a single free-amount rule and a list of fixed-amount rules; both
 * stay null until set.
 */
package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

public class ChargeRechargeRuleModel implements Serializable {

    public ChargeRuleBean             free;   //自由金额
    /**
     * An empty list and a null list are distinct states here.
     */
    public List<ChargeRuleBean> fixed;   //固定金额区间

    public List<ChargeRuleBean> getFixed() {
        return fixed;
    }

    public ChargeRuleBean getFree() {
        return free;
    }

    public void setFixed(List<ChargeRuleBean> fixed) {
        this.fixed = fixed;
    }

    public void setFree(ChargeRuleBean free) {
        this.free = free;
    }
}
