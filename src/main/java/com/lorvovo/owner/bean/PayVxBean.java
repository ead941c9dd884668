package com.lorvovo.owner.bean;

/** Reply of toZjPay (WeChat). */
public class PayVxBean {
}
