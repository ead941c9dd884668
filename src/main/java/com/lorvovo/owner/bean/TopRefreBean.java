package com.lorvovo.owner.bean;

/** RxBus event: the plan list was reloaded. */
public class TopRefreBean {
}
