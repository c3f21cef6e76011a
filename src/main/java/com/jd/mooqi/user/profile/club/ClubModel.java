/*
 * Holds one club as the server returns it; id identifies it in requests, clubName is shown, and
 * choosed backs the selection flag.
 */
package com.jd.mooqi.user.profile.club;

public class ClubModel {

    public String id;
    public String addr;
    public String contactor;
    public String contactorPhone;
    public String phone;
    public String email;
    public String clubName;
    public String icon;
    public String introduce;
    public String mechanismId;
    public boolean choosed;

    public boolean isSelected() {
        return choosed;
    }

    public void setSelected(boolean isSelected) {
        choosed = isSelected;
    }
}
