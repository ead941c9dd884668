/*
 * Holds a price strategy's strategyName and priceStrategyId with plain accessors; a missing id
 * reads as 0 and a missing name as null.
 */
package com.lorvovo.owner.bean;

/** Item of the findPriceStrategy list. */
public class TacticsBean {
    private String strategyName;
    private int priceStrategyId;

    public int getPriceStrategyId() {
        return priceStrategyId;
    }

    public void setPriceStrategyId(int priceStrategyId) {
        this.priceStrategyId = priceStrategyId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }
}
