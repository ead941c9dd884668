package com.lorvovo.owner.bean;

/** Item of the findPriceStrategy list. */
public class TacticsBean {
    private String strategyName;

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }
}
