package com.lorvovo.owner.bean;

/** Reply of findCarLocation. */
public class FindCarLocationBean {
}
