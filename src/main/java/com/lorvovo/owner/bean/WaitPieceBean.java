package com.lorvovo.owner.bean;

/** Reply for the waiting-goods screen. */
public class WaitPieceBean {
}
