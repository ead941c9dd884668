package com.lorvovo.owner.bean;

/** Reply of finCode. */
public class FindCodeBean {
}
