package com.lorvovo.owner.bean;

/** RxBus event: the wallet changed. */
public class ReFreWalletBean {
}
