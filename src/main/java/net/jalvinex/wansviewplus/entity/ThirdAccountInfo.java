package net.jalvinex.wansviewplus.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A third-party account linked to a signed-in account (masterUid is the owner's uid).
 */
@Entity
public class ThirdAccountInfo {

    @Id(autoincrement = true)
    public Long id;
    @NotNull
    @Unique
    public String allyCode;
    public String allyName;
    public String isPrivateEmail;
    public String isVerifiedEmail;
    @NotNull
    public String masterUid;
    public String createTs;
    public String vendor;
    public String email;
    public String username;
    public String masterEmail;
    public String masterPhone;

    @Generated
    public ThirdAccountInfo(Long id, String allyCode, String allyName, String isPrivateEmail, String isVerifiedEmail, String masterUid, String createTs, String vendor, String email, String username, String masterEmail, String masterPhone) {
        this.id = id;
        this.allyCode = allyCode;
        this.allyName = allyName;
        this.isPrivateEmail = isPrivateEmail;
        this.isVerifiedEmail = isVerifiedEmail;
        this.masterUid = masterUid;
        this.createTs = createTs;
        this.vendor = vendor;
        this.email = email;
        this.username = username;
        this.masterEmail = masterEmail;
        this.masterPhone = masterPhone;
    }

    @Generated
    public ThirdAccountInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAllyCode() {
        return this.allyCode;
    }

    public void setAllyCode(String allyCode) {
        this.allyCode = allyCode;
    }

    public String getAllyName() {
        return this.allyName;
    }

    public void setAllyName(String allyName) {
        this.allyName = allyName;
    }

    public String getIsPrivateEmail() {
        return this.isPrivateEmail;
    }

    public void setIsPrivateEmail(String isPrivateEmail) {
        this.isPrivateEmail = isPrivateEmail;
    }

    public String getIsVerifiedEmail() {
        return this.isVerifiedEmail;
    }

    public void setIsVerifiedEmail(String isVerifiedEmail) {
        this.isVerifiedEmail = isVerifiedEmail;
    }

    public String getMasterUid() {
        return this.masterUid;
    }

    public void setMasterUid(String masterUid) {
        this.masterUid = masterUid;
    }

    public String getCreateTs() {
        return this.createTs;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public String getVendor() {
        return this.vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMasterEmail() {
        return this.masterEmail;
    }

    public void setMasterEmail(String masterEmail) {
        this.masterEmail = masterEmail;
    }

    public String getMasterPhone() {
        return this.masterPhone;
    }

    public void setMasterPhone(String masterPhone) {
        this.masterPhone = masterPhone;
    }
}
