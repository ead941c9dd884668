package com.lorvovo.owner.bean;

/** Reply of findWayBillDetails. */
public class WayBillDetailsBean {
}
