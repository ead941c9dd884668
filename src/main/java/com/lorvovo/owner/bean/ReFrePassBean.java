package com.lorvovo.owner.bean;

/** RxBus event: the pay password was set. */
public class ReFrePassBean {
}
