package com.lorvovo.owner.bean;

/** Item of the goods type list. */
public class FindGoodsBean {
}
