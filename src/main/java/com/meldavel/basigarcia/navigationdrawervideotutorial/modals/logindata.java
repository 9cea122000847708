/*
 * Stores the account details for one user: identity and company Strings, contact and token
 * Strings, and int fields named payment and is.... Everything is set by the 25-argument
 * constructor and can then be changed through the matching setter. Nothing is validated, converted
 * or derived. Some fields are declared after the constructor, which makes no difference in Java.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class logindata {

    String userid;
   String sys_username;
    String sys_password;
    String sys_parent_user;
    String groupid;
    String company;
    String address;
    String billing_address;
    String mobile_number;
    String mobile_app_token;
    /**
     * payment and the is... fields are primitive ints that can hold any int, and this class
     * enforces no range on them.
     */
    int payment;
    String logo;
    String access_label;
    String extra;
    int isAC;
    int isOdometer;
    int isTemp;
    int isImb;
    int isNotification;
    int isPadlock;
    int isMachine;

    /**
     * Arguments are positional, with long runs of same-typed Strings and ints. Passing two of them
     * in swapped order compiles and quietly stores each in the wrong field, so match every
     * argument against this parameter list when calling.
     */
    public logindata(String userid, String sys_username, String sys_password, String sys_parent_user, String groupid, String company, String address, String billing_address, String mobile_number, String mobile_app_token, int payment, String logo, String access_label, String extra, int isAC, int isOdometer, int isTemp, int isImb, int isNotification, int isPadlock, int isMachine, int isEvehicle, int isMarcketvehicle, String vehicleType, String memberSince) {
        this.userid = userid;
        this.sys_username = sys_username;
        this.sys_password = sys_password;
        this.sys_parent_user = sys_parent_user;
        this.groupid = groupid;
        this.company = company;
        this.address = address;
        this.billing_address = billing_address;
        this.mobile_number = mobile_number;
        this.mobile_app_token = mobile_app_token;
        this.payment = payment;
        this.logo = logo;
        this.access_label = access_label;
        this.extra = extra;
        this.isAC = isAC;
        this.isOdometer = isOdometer;
        this.isTemp = isTemp;
        this.isImb = isImb;
        this.isNotification = isNotification;
        this.isPadlock = isPadlock;
        this.isMachine = isMachine;
        this.isEvehicle = isEvehicle;
        this.isMarcketvehicle = isMarcketvehicle;
        this.vehicleType = vehicleType;
        // The field is MemberSince with a capital M and the parameter is memberSince, which is why
        // this line needs no this prefix. Giving the parameter the field's name would make it
        // assign to itself.
        MemberSince = memberSince;
    }

    /**
     * Declared after the constructor that assigns it, and Java resolves field names across the
     * whole class, so the order has no effect.
     */
    int isEvehicle;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSys_username() {
        return sys_username;
    }

    public void setSys_username(String sys_username) {
        this.sys_username = sys_username;
    }

    public String getSys_password() {
        return sys_password;
    }

    public void setSys_password(String sys_password) {
        this.sys_password = sys_password;
    }

    public String getSys_parent_user() {
        return sys_parent_user;
    }

    public void setSys_parent_user(String sys_parent_user) {
        this.sys_parent_user = sys_parent_user;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBilling_address() {
        return billing_address;
    }

    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getMobile_app_token() {
        return mobile_app_token;
    }

    public void setMobile_app_token(String mobile_app_token) {
        this.mobile_app_token = mobile_app_token;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAccess_label() {
        return access_label;
    }

    public void setAccess_label(String access_label) {
        this.access_label = access_label;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Each flag is stored and returned as a plain int with nothing here restricting its values, so
     * callers decide how to read it.
     */
    public int getIsAC() {
        return isAC;
    }

    public void setIsAC(int isAC) {
        this.isAC = isAC;
    }

    public int getIsOdometer() {
        return isOdometer;
    }

    public void setIsOdometer(int isOdometer) {
        this.isOdometer = isOdometer;
    }

    public int getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(int isTemp) {
        this.isTemp = isTemp;
    }

    public int getIsImb() {
        return isImb;
    }

    public void setIsImb(int isImb) {
        this.isImb = isImb;
    }

    public int getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(int isNotification) {
        this.isNotification = isNotification;
    }

    public int getIsPadlock() {
        return isPadlock;
    }

    public void setIsPadlock(int isPadlock) {
        this.isPadlock = isPadlock;
    }

    public int getIsMachine() {
        return isMachine;
    }

    public void setIsMachine(int isMachine) {
        this.isMachine = isMachine;
    }

    public int getIsEvehicle() {
        return isEvehicle;
    }

    public void setIsEvehicle(int isEvehicle) {
        this.isEvehicle = isEvehicle;
    }

    public int getIsMarcketvehicle() {
        return isMarcketvehicle;
    }

    public void setIsMarcketvehicle(int isMarcketvehicle) {
        this.isMarcketvehicle = isMarcketvehicle;
    }

    /**
     * Like isEvehicle, these come after the constructor and accessors that reference them, and
     * their placement does not matter.
     */
    int isMarcketvehicle;

    String vehicleType;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Field code that works by name must use the capitalized MemberSince, even though the
     * accessors are getMemberSince and setMemberSince.
     */
    public String getMemberSince() {
        return MemberSince;
    }

    /**
     * The same case difference as in the constructor lets the plain assignment reach the field.
     */
    public void setMemberSince(String memberSince) {
        MemberSince = memberSince;
    }

    String MemberSince;
}
