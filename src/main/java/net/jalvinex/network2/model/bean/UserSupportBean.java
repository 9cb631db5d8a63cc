package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.core.bean.UserSupportTipBean;

import java.io.Serializable;
import java.util.List;

/**
 * The support centre's tips.
 */
public class UserSupportBean implements Serializable {
    public List<UserSupportTipBean> tips;
}
