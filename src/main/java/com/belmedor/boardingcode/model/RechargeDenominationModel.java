/*
 * Pairs an index with a price string. The only constructor sets both, setters can change them
 * later, and the price is never parsed or checked.
 */
package com.belmedor.boardingcode.model;

/*充值面额*/
public class RechargeDenominationModel {

    public int index;
    public String price;

    public RechargeDenominationModel(int index, String price) {
        this.index = index;
        this.price = price;
    }

    public int getIndex() {
        return index;
    }

    public String getPrice() {
        return price;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
