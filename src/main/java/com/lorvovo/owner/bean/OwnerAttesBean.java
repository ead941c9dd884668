/*
 * Holds a card status string and two image URL strings, with plain accessors and no checks on any
 * of them.
 */
package com.lorvovo.owner.bean;

/** Reply of findShipperCardAuthOne. */
public class OwnerAttesBean {
    /**
     * A String rather than an int, so status checks must use equals. It is null until set.
     */
    private String cardStatus;
    private String cardProsImgUrl;
    private String cardConsImgUrl;

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardProsImgUrl() {
        return cardProsImgUrl;
    }

    public void setCardProsImgUrl(String cardProsImgUrl) {
        this.cardProsImgUrl = cardProsImgUrl;
    }

    public String getCardConsImgUrl() {
        return cardConsImgUrl;
    }

    public void setCardConsImgUrl(String cardConsImgUrl) {
        this.cardConsImgUrl = cardConsImgUrl;
    }
}
