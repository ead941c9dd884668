package com.lorvovo.owner.bean;

/** Reply of newonSavePlan. */
public class NewNexGoBean {
}
