package com.lorvovo.owner.bean;

/** RxBus event: a delivery was published. */
public class FinishBean {
}
