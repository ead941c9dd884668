/*
 * Holds one goods entry: an int id plus name and unit text, each set and read back unchanged, with
 * 0 or null as the value before any setter runs.
 */
package com.lorvovo.owner.bean;

/** Item of the goods name list. */
public class FindGoodsNameBean {
    private int goodsId;
    private String goodsName;
    private String unit;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
