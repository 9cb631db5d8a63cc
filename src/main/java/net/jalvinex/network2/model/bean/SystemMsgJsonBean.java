package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;

import java.io.Serializable;
import java.util.List;

/**
 * The system messages of the account.
 */
public class SystemMsgJsonBean implements Serializable {
    public List<SystemMsgBean> messages;
}
