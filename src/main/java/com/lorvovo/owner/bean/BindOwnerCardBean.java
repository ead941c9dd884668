/*
 * Holds the result of a card-binding request: the binding id, a numeric state, a second state and
 * reason as text, two serial numbers, and a response code with its message. Getter and setter
 * pairs store values unchanged.
 */
package com.lorvovo.owner.bean;

public class BindOwnerCardBean {

    /**
     * bindingCard_id : 12
     * state : 1
     * qpy_state : 9
     * qpy_opion : 失败原因
     * srl_platsrl : 0
     * srl_ptnsrl : PWC234234234324
     * msghd_rspcode : S0000000
     * msghd_rspmsg : 成功
     */

    private int bindingCard_id;
    /**
     * state is an int that reads 0 when unset, while qpy_state is a String, so the sample values 1
     * and 9 live in fields of different types.
     */
    private int state;
    private String qpy_state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private String qpy_opion;
    private String srl_platsrl;
    private String srl_ptnsrl;
    /**
     * The response code and message are kept as text; nothing here interprets them.
     */
    private String msghd_rspcode;
    private String msghd_rspmsg;

    public int getBindingCard_id() {
        return bindingCard_id;
    }

    public void setBindingCard_id(int bindingCard_id) {
        this.bindingCard_id = bindingCard_id;
    }

    public String getMsghd_rspcode() {
        return msghd_rspcode;
    }

    public void setMsghd_rspcode(String msghd_rspcode) {
        this.msghd_rspcode = msghd_rspcode;
    }

    public String getMsghd_rspmsg() {
        return msghd_rspmsg;
    }

    public void setMsghd_rspmsg(String msghd_rspmsg) {
        this.msghd_rspmsg = msghd_rspmsg;
    }

    public String getQpy_opion() {
        return qpy_opion;
    }

    public void setQpy_opion(String qpy_opion) {
        this.qpy_opion = qpy_opion;
    }

    public String getQpy_state() {
        return qpy_state;
    }

    public void setQpy_state(String qpy_state) {
        this.qpy_state = qpy_state;
    }

    public String getSrl_platsrl() {
        return srl_platsrl;
    }

    public void setSrl_platsrl(String srl_platsrl) {
        this.srl_platsrl = srl_platsrl;
    }

    public String getSrl_ptnsrl() {
        return srl_ptnsrl;
    }

    public void setSrl_ptnsrl(String srl_ptnsrl) {
        this.srl_ptnsrl = srl_ptnsrl;
    }
}
