/*
 * Wraps one image string, set only through the constructor or setter and never checked.
 */
package com.lorvovo.owner.bean;

/** One uploaded feedback image. */
public class ImgBean {
    private String img;

    public ImgBean(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
