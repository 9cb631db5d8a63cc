package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The device's time zone.
 */
public class DeviceTimeBean implements Serializable {
    public String tzName;
    public String tzValue;
    public String tzDistrict;
    public String getTzName() {
        return tzName;
    }
    
    public String getTzValue() {
        return tzValue;
    }
    
    public String getTzDistrict() {
        return tzDistrict;
    }
    
    public void setTzName(String tzName) {
        this.tzName = tzName;
    }
    
    public void setTzValue(String tzValue) {
        this.tzValue = tzValue;
    }
    
    public void setTzDistrict(String tzDistrict) {
        this.tzDistrict = tzDistrict;
    }
}
