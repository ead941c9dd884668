package com.lorvovo.owner.bean;

/** Reply of findPlan. */
public class FindPlanBean {
}
