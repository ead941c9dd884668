package com.lorvovo.owner.bean;

/** Item of the car type and car size lists. */
public class CarChooseBean {
}
