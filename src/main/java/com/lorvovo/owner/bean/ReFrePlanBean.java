package com.lorvovo.owner.bean;

/** RxBus event: plans changed. */
public class ReFrePlanBean {
}
