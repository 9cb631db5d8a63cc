package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The capability table per device model.
 */
public class CapabilityListBean implements Serializable {
    public List<Map<String, Object>> capabilities;
}
