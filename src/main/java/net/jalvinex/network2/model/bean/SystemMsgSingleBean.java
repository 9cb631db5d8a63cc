package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;

import java.io.Serializable;

/**
 * One system message.
 */
public class SystemMsgSingleBean implements Serializable {
    public SystemMsgBean message;
}
