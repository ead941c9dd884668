package com.lorvovo.owner.bean;

/** RxBus event: addresses or routes changed. */
public class RefreBean {
}
