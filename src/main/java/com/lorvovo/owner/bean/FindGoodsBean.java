/*
 * Pairs an int goods type id with its name; the id is 0 and the name null until set, with no
 * checks in the setters.
 */
package com.lorvovo.owner.bean;

/** Item of the goods type list. */
public class FindGoodsBean {
    private int goodsTypeId;
    private String goodsTypeName;

    public int getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(int goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }
}
