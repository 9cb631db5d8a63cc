package net.jalvinex.network2.model.bean.advertise;

import java.io.Serializable;

/**
 * The image URL of a promotion.
 */
public class AdvertiseUrl implements Serializable {
    public String large;
}
