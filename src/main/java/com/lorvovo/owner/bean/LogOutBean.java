package com.lorvovo.owner.bean;

/** Reply of userLogout. */
public class LogOutBean {
}
