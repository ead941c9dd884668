package com.lorvovo.owner.bean;

/** Reply of findSelectorList. */
public class CarCookSelectorBean {
}
