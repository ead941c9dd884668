package com.lorvovo.owner.bean;

/** Item of the goods name list. */
public class FindGoodsNameBean {
}
