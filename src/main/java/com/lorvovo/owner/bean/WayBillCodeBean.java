package com.lorvovo.owner.bean;

/** Reply of creatQrOrder. */
public class WayBillCodeBean {
}
