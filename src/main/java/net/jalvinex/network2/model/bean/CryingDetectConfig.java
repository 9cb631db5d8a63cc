package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * Crying detection: on/off, sensitivity and the tone played in answer.
 */
public class CryingDetectConfig implements Serializable {
    public String enable;
    public String susceptiveness;
    public String toneName;
}
