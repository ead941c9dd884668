package com.lorvovo.owner.bean;

/** RxBus event: waybills changed. */
public class RefreBillBean {
}
