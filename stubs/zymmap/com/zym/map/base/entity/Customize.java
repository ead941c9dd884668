// Stand-in for com.zym.map's Customize: the picker's look as the app configures it (the plain stand-in picker does not read it).
package com.zym.map.base.entity;

public class Customize {
    private int bgColor, backColor, titleColor, searchIcon, confirmBg, confirmTextColor, locationCenterIcon, locationBackIcon, rvSelectIcon, searchBackIcon;
    private String backText, title, confirmText, searchInputHint;

    public void setBgColor(int bgColor) { this.bgColor = bgColor; }

    public void setBackText(String backText) { this.backText = backText; }

    public void setBackColor(int backColor) { this.backColor = backColor; }

    public void setTitle(String title) { this.title = title; }

    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }

    public void setSearchIcon(int searchIcon) { this.searchIcon = searchIcon; }

    public void setConfirmBg(int confirmBg) { this.confirmBg = confirmBg; }

    public void setConfirmText(String confirmText) { this.confirmText = confirmText; }

    public void setConfirmTextColor(int confirmTextColor) { this.confirmTextColor = confirmTextColor; }

    public void setLocationCenterIcon(int locationCenterIcon) { this.locationCenterIcon = locationCenterIcon; }

    public void setLocationBackIcon(int locationBackIcon) { this.locationBackIcon = locationBackIcon; }

    public void setRvSelectIcon(int rvSelectIcon) { this.rvSelectIcon = rvSelectIcon; }

    public void setSearchBackIcon(int searchBackIcon) { this.searchBackIcon = searchBackIcon; }

    public void setSearchInputHint(String searchInputHint) { this.searchInputHint = searchInputHint; }
}
