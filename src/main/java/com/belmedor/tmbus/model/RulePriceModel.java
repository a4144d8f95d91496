/*
 * Wraps a single long rule price in a serializable bean.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class RulePriceModel implements Serializable{

    public long rulePrice;

    public long getRulePrice() {
        return rulePrice;
    }

    public void setRulePrice(long rulePrice) {
        this.rulePrice = rulePrice;
    }
}
