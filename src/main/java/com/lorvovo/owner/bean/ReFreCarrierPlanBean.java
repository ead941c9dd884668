package com.lorvovo.owner.bean;

/** RxBus event: carrier plans changed. */
public class ReFreCarrierPlanBean {
}
