/*
 * Bundles two parts, a business part (image URL, status, company id, name, registration number)
 * and a card part (status, two image URLs, number, name). Both parts are created at construction
 * and every text field in them starts as the empty string, so a fresh object can be read through
 * getBusiness().getName() and the like without null checks. Setters may still store null at either
 * level.
 */
package com.lorvovo.owner.bean;

/** Reply of ebterPriseAttesFinds: licence and ID card of the company. */
public class EnterPriseBean {
    /**
     * Built eagerly, so getBusiness never returns null unless setBusiness(null) is called.
     */
    private BusinessBean business = new BusinessBean();
    /**
     * Same eager creation as business, for the card part.
     */
    private CardBean card = new CardBean();

    public BusinessBean getBusiness() {
        return business;
    }

    public void setBusiness(BusinessBean business) {
        this.business = business;
    }

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public static class BusinessBean {
        private String permitImgUrl = "";
        /**
         * Held as a String, not a number or enum, so callers compare it with equals.
         */
        private String status = "";
        /**
         * Text even though named as an id; empty by default.
         */
        private String companyId = "";
        private String name = "";
        private String regNum = "";

        public String getPermitImgUrl() {
            return permitImgUrl;
        }

        public void setPermitImgUrl(String permitImgUrl) {
            this.permitImgUrl = permitImgUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegNum() {
            return regNum;
        }

        public void setRegNum(String regNum) {
            this.regNum = regNum;
        }
    }

    public static class CardBean {
        /**
         * Like status in BusinessBean, a String compared by value and empty by default.
         */
        private String cardStatus = "";
        private String cardProsImgUrl = "";
        private String cardConsImgUrl = "";
        private String cardNum = "";
        private String cardName = "";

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

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }
    }
}
