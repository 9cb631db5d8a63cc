package net.jalvinex.network2.model.bean.start;

import java.io.Serializable;
import java.util.List;

import net.jalvinex.network2.model.bean.advertise.AdvertisementBean;

/**
 * The app start-up reply: hosts and pages, published versions and promotions.
 */
public class AppStartUpBean implements Serializable {
    public AppConfigBean appConfig;
    public AppVersionBean appVersion;
    public List<AdvertisementBean> appActivity;
}
