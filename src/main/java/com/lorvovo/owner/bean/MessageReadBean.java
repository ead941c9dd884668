package com.lorvovo.owner.bean;

/** RxBus event: messages were read. */
public class MessageReadBean {
}
