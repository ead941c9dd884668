package com.lorvovo.owner.bean;

/** Reply of queryCompanyBindCard. */
public class ComPanyBean {
}
