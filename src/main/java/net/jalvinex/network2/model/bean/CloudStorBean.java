package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Whether and when the device records to the cloud.
 */
public class CloudStorBean implements Serializable {
    public String enable;
    public List<Policy> policies;
}
