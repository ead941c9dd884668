/*
 * Holds the available and frozen amounts as doubles with plain accessors.
 */
package com.lorvovo.owner.bean;

/** Reply of findCustomerByUserId: wallet balances in cents. */
public class OwnerWalletBean {
    /**
     * Divide by 100 to show whole units: 12345 becomes 123.45.
     */
    private double availableMoney;
    private double frozenFunds;

    public double getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(double availableMoney) {
        this.availableMoney = availableMoney;
    }

    public double getFrozenFunds() {
        return frozenFunds;
    }

    public void setFrozenFunds(double frozenFunds) {
        this.frozenFunds = frozenFunds;
    }
}
