package com.lorvovo.owner.bean;

/** RxBus event: the receipt of a waybill changed. */
public class ReFreWayBillBean {
}
