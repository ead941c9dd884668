/*
 * Pairs a note string with a type string. The constructor sets both at once, there is no no-arg
 * constructor, and either can be replaced later.
 */
package com.lorvovo.owner.bean;

/** One label of the feedback form. */
public class IdeaBean {
    private String note;
    private String type;

    public IdeaBean(String note, String type) {
        this.note = note;
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
