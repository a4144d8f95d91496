/*
 * Holds one home banner entry with two independent sets of fields, an upper-case set such as ID,
 * TITLE and LINK and a lower-case set of imageUrl, link and imgUrl; nothing copies values between
 * them, and the class is not Serializable.
 */
package com.belmedor.tmbus.model;

public class HomeBannerModel {
    public int ID;
    public String TITLE;
    public String URL;
    public String DESCRIPTION;
    public int SORT;
    /**
     * LINK and link are separate fields that differ only in case and are reached through getLINK
     * and getLink, so setting one leaves the other unchanged.
     */
    public String LINK;
    public String imageUrl;
    public String link;
    /**
     * imgUrl and imageUrl are likewise two unrelated fields, each with its own accessors.
     */
    public String imgUrl;
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getSORT() {
        return SORT;
    }

    public void setSORT(int SORT) {
        this.SORT = SORT;
    }

    public String getLINK() {
        return LINK;
    }

    public void setLINK(String LINK) {
        this.LINK = LINK;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
