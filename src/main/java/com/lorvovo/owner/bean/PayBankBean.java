package com.lorvovo.owner.bean;

/** Reply of toZjPay (bank) and vaLidity. */
public class PayBankBean {
}
