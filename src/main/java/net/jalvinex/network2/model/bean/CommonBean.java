package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A plain reply with a status and a message.
 */
public class CommonBean implements Serializable {
    public String status;
    public String message;
}
