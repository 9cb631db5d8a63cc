/*
 * Holds three fixed tables of camera models and answers lookups on them: icons, add-device types,
 * brand captions and display names. A static initializer turns each Object[][] table into beans
 * when the class loads. The device and brand rows go into lists, and the add-device rows go into a
 * SparseArray keyed by add type. The table lookups scan these structures in order, so where a
 * method stops at its first match, row order settles ties. The device table links a model code to
 * a product name, and that name finds the add-device row. Display names come from the
 * application's device cache, and captions come from its resources.
 */
package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;

public class DeviceInfoDictionary {
    /**
     * Add-type codes. Where a row of addDeviceInfoData carries the same number, the constant is
     * that row's key in addDeviceDataList; for example, ADD_K3 = 6 selects the K3 row.
     */
    public static final int ADD_Q = 1, ADD_Q_WIFI = 2;
    public static final int ADD_K = 3;
    public static final int ADD_W = 4;
    public static final int ADD_B = 5;
    public static final int ADD_K3 = 6;
    public static final int ADD_K5 = 7;
    public static final int ADD_Q3=8;
    public static final int ADD_Q5=9;
    public static final int ADD_Q6=10;

    public static final int ADD_W4 = 11;
    public static final int ADD_W5 = 12;
    public static final int ADD_W9 = 13;
    public static final int ADD_T1 = 14;
    public static final int ADD_B2 = 15;
    public static final int ADD_B1 = 16;
    public static final int ADD_B3 = 17;
    public static final int ADD_W6 = 18;
    public static final int ADD_Q_WIFI_SPT = 19;
    public static final int ADD_W_SPT = 20;
    public static final int ADD_D1 = 22;

    public static final int ADD_W_9 = 42;

    public static final int ADD_W_9_SINGLE = 43;

    public static final int ADD_W_9_TAIL_LESS = 44;


    public static final int ADD_W_SINGLE = 41;


    public static final int ADD_Q_5 = 61;


    /**
     * Rows of deviceInfoData in table order. The static block fills the list once, and the icon,
     * support and model lookups read it.
     */
    private static final List<DeviceInfoDataBean> deviceDataList = new ArrayList<>();

    /**
     * Rows of deviceOriginInfoData in table order, so in both brand-caption lookups the first
     * vendor and prefix row that matches wins.
     */
    private static final List<DeviceOriginInfoBean> deviceOriginDataList = new ArrayList<>();

    /**
     * Add-device rows keyed by their type column. The keys in the table are distinct, so no row
     * overwrites another on put. SparseArray keeps its keys sorted, so index loops over valueAt
     * visit rows by ascending type, not in table order.
     */
    private static final SparseArray<AddDeviceInfoDataBean> addDeviceDataList = new SparseArray<>();

    /**
     * Marker with no elements, put on the add-type parameter of getProdNameByAddType. As a plain
     * annotation, it makes javac check nothing about the int that is passed.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    @interface BindType {

    }

    /**
     * One row of deviceInfoData: a model code, a product name, an id and three icon resource ids.
     */
    public static class DeviceInfoDataBean {
        // 设备类型，ex: Y3C,Y5C
        public String type;
        // 设备名字，ex: Q5，Q3S
        public String prodName;
        public int typeId;
        /**
         * getIconByType picks among these. When ApiConfig.isBrandOneBuild() is true, it uses
         * iconRes for a product-name match and oldDeviceIconRes for a model match. Otherwise it
         * uses ajcDeviceIconRes for either match.
         */
        public int iconRes, oldDeviceIconRes, ajcDeviceIconRes;

        /**
         * Reads columns by position. A cell of the wrong type throws ClassCastException, and
         * inside the static block that fails class initialization.
         */
        public DeviceInfoDataBean(Object[] item) {
            this.type = (String) item[0];
            this.prodName = (String) item[1];
            this.typeId = (int) item[2];
            this.iconRes = (int) item[3];
            this.oldDeviceIconRes = (int) item[4];
            this.ajcDeviceIconRes = (int) item[5];
        }
    }

    /**
     * Brand caption row. vander is a vendor code compared exactly, prodName is a prefix of device
     * product names, and originName is a string resource id.
     */
    public static class DeviceOriginInfoBean {
        public String vander, prodName;
        public int originName;

        public DeviceOriginInfoBean(Object[] item) {
            this.vander = (String) item[0];
            this.prodName = (String) item[1];
            this.originName = (int) item[2];
        }
    }

    /**
     * Add-device row. type is the SparseArray key, tittle is a string resource id, and tips or
     * tipsRes gives the hint as text or as a resource. In the table each row sets only one of
     * them. Generic rows have null tips and a null prodName. Model rows have tips text, tipsRes 0
     * and a prodName.
     */
    public static class AddDeviceInfoDataBean {
        public int type;
        // 设备名字，ex: Q5，Q3S
        public String prodName;
        public int iconRes;

        public int tittle;
        public String tips;
        public int tipsRes;

        /**
         * The column order here (type, icon, title, tips, tipsRes, prodName) differs from the
         * field order. A null in column 4 throws NullPointerException when it is unboxed to int.
         */
        public AddDeviceInfoDataBean(Object[] item) {
            this.type = (int) item[0];
            this.iconRes = (int) item[1];
            this.tittle = (int) item[2];
            this.tips = (String) item[3];
            this.tipsRes = (int) item[4];
            this.prodName = (String) item[5];
        }
    }


    //region start 数据字典的数据源配置
    private static final Object[][] deviceInfoData = new Object[][]{
            //{设备类型，设备名字，类型Id ，默认icon, oldIcon, ajcIcon}
            {"K3C", "K3", 1,
                    R.mipmap.ic_model_k3,  R.mipmap.ic_model_k3,R.mipmap.ic_model_k3
            },

            //K5
            {"K3C", "K5", 2,
                    R.mipmap.ic_model_k5,  R.mipmap.ic_model_k3,R.mipmap.ic_model_k3
            },

            //Y3，Y5
            {"Q3S", "Q3S", 3,
                    R.mipmap.ic_model_q3, R.mipmap.ic_model_q3,
                    R.mipmap.ic_model_q3
            },

            {"Y5S", "Q3S", 4,
                    R.mipmap.ic_model_q3, R.mipmap.ic_model_q3,
                    R.mipmap.ic_model_q3
            },

            //Q5
            {"Y3C", "Q5", 5,
                    R.mipmap.ic_model_q5, R.mipmap.ic_model_q5,
                    R.mipmap.ic_model_q3
            },

            //Q6
            {"Y3C", "Q6", 6,
                    R.mipmap.ic_model_q6, R.mipmap.ic_model_q5,
                    R.mipmap.ic_model_q3
            },

            //W4
            {"W5C", "W4", 7,
                    R.mipmap.ic_model_w4,  R.mipmap.ic_model_w4,R.mipmap.ic_model_w2
            },

            //W5
            {"W5S", "W5", 8,
                    R.mipmap.ic_model_w5,  R.mipmap.ic_model_w5,R.mipmap.ic_model_w2
            },

            //W9
            {"Q5S", "W9", 9,
                    R.mipmap.ic_model_w9, R.mipmap.ic_model_w9,
                    R.mipmap.ic_model_w9
            },

            //B2
            {"B3C", "B2", 10,
                    R.mipmap.ic_model_b2, R.mipmap.ic_model_b2,
                    R.mipmap.ic_model_b1
            },

            //T1
            {"G3C", "T1", 11,
                    R.mipmap.ic_model_t1, R.mipmap.ic_model_t1,
                    R.mipmap.ic_model_t1
            },

            //B1
            {"B3C", "B1", 12,
                    R.mipmap.ic_model_b1, R.mipmap.ic_model_b1,
                    R.mipmap.ic_model_b1
            },

            //B3
            {"B3C", "B3", 13,
                    R.mipmap.ic_model_b3, R.mipmap.ic_model_b3,
                    R.mipmap.ic_model_b3
            },

            //Y5C
            {"Y5C", "", 14,
                    R.mipmap.ic_model_q3, R.mipmap.ic_model_q3,
                    R.mipmap.ic_model_q3
            },

            //W5M
            {"W5M", "", 15,
                    R.mipmap.ic_model_w2, R.mipmap.ic_model_w2,
                    R.mipmap.ic_model_w2
            },

            //Q5S FAM
            {"Q5S", "792", 16,
                    R.mipmap.ic_model_w9, R.mipmap.ic_model_w9,
                    R.mipmap.ic_model_w9
            },

            //D1
            {"R3C", "D1", 22,
                    R.mipmap.ic_model_d1, R.mipmap.ic_model_d1,
                    R.mipmap.ic_model_d1
            },

            //Y3C wifi FAM
            {"Y3C", "637", 17,
                    R.mipmap.ic_model_q3, R.mipmap.ic_model_q3,
                    R.mipmap.ic_model_q3
            },

            //K3C wifi FAM
            {"K3C", "705", 18,
                    R.mipmap.ic_model_k3, R.mipmap.ic_model_k3,
                    R.mipmap.ic_model_k3
            },

            //Y3C wifi FAM
            {"Y3C", "634", 19,
                    R.mipmap.ic_model_q5, R.mipmap.ic_model_q5,
                    R.mipmap.ic_model_q5
            },

            //Y3C wifi SPT
            {"Y3C", "H40", 20,
                    R.mipmap.ic_model_q3, R.mipmap.ic_model_q3,
                    R.mipmap.ic_model_q3
            },

            //Y3C wifi SPT
            {"Y3C", "H20", 20,
                    R.mipmap.ic_model_q3, R.mipmap.ic_model_q3,
                    R.mipmap.ic_model_q3
            },

            //W5M 有线
            {"W5M", "S40", 21,
                    R.mipmap.ic_model_w2, R.mipmap.ic_model_w2,
                    R.mipmap.ic_model_w2
            },

            //W5M 有线
            {"W5M", "S50", 21,
                    R.mipmap.ic_model_w2, R.mipmap.ic_model_w2,
                    R.mipmap.ic_model_w2
            },

            //W5M 有线
            {"W5M", "S60", 21,
                    R.mipmap.ic_model_w2, R.mipmap.ic_model_w2,
                    R.mipmap.ic_model_w2
            },

            //K3C HUG
            {"K3C", "E3", 22,
                    R.mipmap.ic_model_k3, R.mipmap.ic_model_k3,
                    R.mipmap.ic_model_k3
            },

            //Y3C HUG T4
            {"Y3C", "T4", 23,
                    R.mipmap.ic_model_q3, R.mipmap.ic_model_q3,
                    R.mipmap.ic_model_q3
            },

            //W5S HUG G4
            {"W5S", "G4", 24,
                    R.mipmap.ic_model_w2, R.mipmap.ic_model_w2,
                    R.mipmap.ic_model_w2
            },
            //Q5C
            {"Q5C", "T8", 25,
                    R.mipmap.ic_model_w9, R.mipmap.ic_model_w9,
                    R.mipmap.ic_model_w9
            },

    };

    /**
     * Columns are add type, pairing icon, title string id, tips text, tips string id and product
     * name. Only rows with a product name take part in getAddTypeByProdName, and only they give a
     * non-null result in getProdNameByAddType.
     */
    private static final Object[][] addDeviceInfoData = new Object[][]{
            {1, R.mipmap.ic_pair_model_1, R.string.add_device_ptz, null, R.string.add_device_tips, null},

            {2, R.mipmap.ic_pair_model_7, R.string.add_device_ptz, null, R.string.add_device_wifi_tips, null},

            { 3, R.mipmap.ic_pair_model_2, R.string.add_device_ip, null, R.string.add_device_wifi_tips, null},

            {4, R.mipmap.ic_pair_model_3, R.string.add_device_outdoor, null, R.string.add_device_tips, null},

            {42, R.mipmap.ic_pair_model_4, R.string.add_device_outdoor_ptz, null, R.string.add_device_tips, null},

            {5, R.mipmap.ic_pair_model_5, R.string.add_device_battery, null, R.string.add_device_wifi_tips, null},

            {51, R.mipmap.ic_pair_model_6, R.string.add_device_battery, null, R.string.add_device_wifi_tips, null},

            {61, R.mipmap.ic_pair_model_q5, R.string.add_device_ip, null, R.string.add_device_wifi_tips, null},

            //Y3C wifi SPT
            {19, R.mipmap.ic_pair_model_7, R.string.add_device_ptz, null, R.string.add_device_wifi_tips, null},
            //W5M wifi SPT
            {20, R.mipmap.ic_pair_model_3, R.string.add_device_outdoor, null, R.string.add_device_tips, null},

            //K3
            {6, R.mipmap.ic_pair_model_k, R.string.add_device_card,"K3", 0, "K3"},

            //K5
            {7, R.mipmap.ic_pair_model_k5, R.string.add_device_card,"K5", 0, "K5"},

            //Q3S
            {8, R.mipmap.ic_pair_model_q, R.string.add_device_ptz,"Q3S", 0, "Q3S"},

            //Q5
            {9, R.mipmap.ic_pair_model_q5, R.string.add_device_ptz,"Q5", 0, "Q5"},

            //Q6
            {10, R.mipmap.ic_pair_model_q6, R.string.add_device_ptz,"Q6", 0, "Q6"},

            //W4
            {11, R.mipmap.ic_pair_model_w4, R.string.add_device_outdoor,"W4", 0, "W4"},

            //W5
            {12, R.mipmap.ic_pair_model_w5,R.string.add_device_outdoor,"W5", 0, "W5"},

            //W6
            {18, R.mipmap.ic_pair_model_w6,R.string.add_device_outdoor,"W6", 0, "W6"},

            //W9
            {13, R.mipmap.ic_pair_model_w9,R.string.add_device_outdoor,"W9",0, "W9"},

            //T1
            {14, R.mipmap.ic_pair_model_t1, R.string.add_device_gateway,"T1", 0, "T1"},

            //B1
            {16, R.mipmap.ic_pair_model_b1,
                    R.string.add_device_battery,
                    "B1", 0,
                    "B1"},

            //B2
            {15, R.mipmap.ic_pair_model_b2,
                    R.string.add_device_battery,
                    "B2", 0,
                    "B2"},

            //B3
            {17, R.mipmap.ic_pair_model_b3,
                    R.string.add_device_battery,
                    "B3", 0,
                    "B3"},

            //D1
            {22, R.mipmap.ic_pair_model_d1,
                    R.string.add_device_battery,
                    "D1", 0,
                    "D1"},
    };

    /**
     * Columns are vendor code, product-name prefix and caption string id. Lookups take the first
     * row whose prefix starts the product name, so a longer prefix must come before a shorter one
     * it extends. The HGD row "637" sits before "63", so "637..." gets add_device_ptz, while
     * "630..." falls through to "63" and gets add_device_ip.
     */
    private static final Object[][] deviceOriginInfoData = new Object[][]{
            //q3
            {"WVC", "Q3S", R.string.add_device_ptz},
            //q5
            {"WVC", "Q5", R.string.add_device_ptz},
            //q6
            {"WVC", "Q6", R.string.add_device_ptz},
            //K3
            {"WVC", "K3", R.string.add_device_ip},
            //K5
            {"WVC", "K5", R.string.add_device_ip},
            //W4
            {"WVC", "W4", R.string.add_device_outdoor},
            //W5
            {"WVC", "W5", R.string.add_device_outdoor},
            //W6
            {"WVC", "W6", R.string.add_device_outdoor},
            //W9
            {"WVC", "W9", R.string.add_device_outdoor_ptz},
            //B3
            {"WVC", "B3", R.string.add_device_battery},

            //ajc 63
            {"AJC", "63", R.string.add_device_ptz},
            //ajc wifi
            {"AJC", "JDPT", R.string.add_device_ptz},
            //ajc 70
            {"AJC", "70", R.string.add_device_ip},
            //ajc wired
            {"AJC", "JDKD", R.string.add_device_ip},
            //ajc 75
            {"AJC", "75", R.string.add_device_outdoor},
            //ajc bd
            {"AJC", "JDBC", R.string.add_device_outdoor},
            //ajc 79
            {"AJC", "79", R.string.add_device_outdoor_ptz},
            //ajc 80
            {"AJC", "80", R.string.add_device_battery},

            //FAM wifi632
            {"FAM", "632", R.string.add_device_ptz},
            //FAM wifi634
            {"FAM", "634", R.string.add_device_ptz},
            //FAM wifi637
            {"FAM", "637", R.string.add_device_ptz},
            //FAM wifi705
            {"FAM", "705", R.string.add_device_ip},
            //FAM wired758
            {"FAM", "758", R.string.add_device_outdoor},
            //FAM battery801
            {"FAM", "801", R.string.add_device_battery},

            // SPT Y3C
            {"SPT", "H20", R.string.add_device_ptz},
            {"SPT", "H40", R.string.add_device_ptz},
            // SPT W5M
            {"SPT", "S40", R.string.add_device_outdoor},
            {"SPT", "S50", R.string.add_device_outdoor},
            {"SPT", "S60", R.string.add_device_outdoor},

            // HUG
            // K3C
            {"HUG", "E3", R.string.add_device_ip},
            //Q5C
            {"HUG", "T8", R.string.add_device_outdoor_ptz},
            //Y3C
            {"HUG", "T4", R.string.add_device_ptz},
            //W5S
            {"HUG", "G4", R.string.add_device_outdoor},

            //HGD
            {"HGD", "637", R.string.add_device_ptz},
            {"HGD", "63", R.string.add_device_ip},
            {"HGD", "70", R.string.add_device_card},
            {"HGD", "75", R.string.add_device_outdoor},
            {"HGD", "79", R.string.add_device_outdoor_ptz}
    };
    // endregion end 数据字典的数据源配置

    // region start 静态代码块，工具方法
    /**
     * 初始化设备信息数据列表
     */
    static {
        // Runs once at class load. Every lookup method below depends on these three fills having
        // run.
        for (Object[] anObject : deviceInfoData) {
            deviceDataList.add(new DeviceInfoDataBean(anObject));
        }

        // Stored by bean.type, so a later row with the same type would replace the earlier one.
        for (Object[] anObject : addDeviceInfoData) {
            AddDeviceInfoDataBean bean = new AddDeviceInfoDataBean(anObject);
            addDeviceDataList.put(bean.type, bean);
        }

        for (Object[] anObject : deviceOriginInfoData) {
            deviceOriginDataList.add(new DeviceOriginInfoBean(anObject));
        }
    }

    /**
     * 根据设备 prodName 的前缀查询对应的品牌名字
     */
    public static String getOriginNameResByDevice(Camera device) {
        //AJC 设备，多种 res 映射
        if (device == null) return MainApplication.getInstance().getResources().getString(R.string.Common_camera);
        // Only AJC rows are checked, whatever vendor the camera has. The first AJC prefix that
        // starts prodName wins; for example, "7512" matches "75" and yields add_device_outdoor. An
        // empty prodName fails the check on every row.
        for (DeviceOriginInfoBean bean : deviceOriginDataList) {
            if ("AJC".equals(bean.vander) && !TextUtils.isEmpty(device.prodName) &&device.prodName.startsWith(bean.prodName)) {
                return MainApplication.getInstance().getResources().getString(bean.originName);
            }
        }
        // No AJC prefix matched, which includes a null or empty prodName, so the generic camera
        // caption is used.
        return MainApplication.getInstance().getResources().getString(R.string.Common_camera);
    }



    /**
     * 根据productName 和Type 拿到相应的资源图片
     *
     */
    public static int getIconByType(String productName, String type) {
        // Zero means no match yet. Android resource ids are never 0, so 0 marks "not found" for
        // both counters.
        int countIndex = 0;
        int countIndexType = 0;
        // There is no break, so every row is checked, and when several rows match, the last one
        // sets the value. For type "Y3C", the last matching row is T4, so its icon column is the
        // one kept.
        for (DeviceInfoDataBean bean : deviceDataList) {
            if (!TextUtils.isEmpty(productName)) {
                // Matching ignores case. Rows with an empty prodName never match, because empty
                // input is skipped.
                if (TextUtils.equals(productName.toUpperCase(), bean.prodName.toUpperCase())) {
                    countIndex = ApiConfig.isBrandOneBuild() ? bean.iconRes : bean.ajcDeviceIconRes;
                }
            }

            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals(type.toUpperCase(), bean.type.toUpperCase())) {
                    countIndexType = ApiConfig.isBrandOneBuild() ? bean.oldDeviceIconRes : bean.ajcDeviceIconRes;
                }
            }
        }
        // A product match beats a model match. For example, on a brand-one build, productName "q6"
        // with type "Y3C" hits the Q6 row, so countIndex = ic_model_q6. That icon is returned even
        // though the type also matched. When neither matches, the launcher icon is returned.
        if (countIndex == 0 && countIndexType == 0) {//没有找到
            return R.mipmap.ic_launcher;
        } else {
            return countIndex == 0 ? countIndexType : countIndex;
        }
    }


    /**
     * 根据device 返回 name
     */
    public static String getNameByDevice(Camera device) {
        // A null camera yields the device_unknow string.
        if(device == null) return MainApplication.getInstance().getResources().getString(R.string.device_unknow);
        // Only a null aliasName falls back to deviceId; an empty aliasName is returned as it is.
        return device.aliasName != null ? device.aliasName : device.deviceId;
    }

    /**
     * 根据id 获取设备名字
     */
    public static String getNameById(String id) {
        if (TextUtils.isEmpty(id)) return MainApplication.getInstance().getResources().getString(R.string.device_unknow);
        // If the cache gives null for this id, getNameByDevice returns device_unknow.
        return getNameByDevice(MainApplication.getInstance().getDeviceCache().get(id));
    }

    /**
     * 根据添加设备的类型，获取相应的 prodName
     */
    public static String getProdNameByAddType(@BindType int type) {
        AddDeviceInfoDataBean bean;
        // A linear scan that gives the same answer as addDeviceDataList.get(type) followed by
        // reading prodName. It returns null both for an unknown type and for generic rows such as
        // type 1, whose prodName is null.
        for (int i = 0; i < addDeviceDataList.size(); i++) {
            bean = addDeviceDataList.valueAt(i);
            if (type == bean.type) {
                return bean.prodName;
            }
        }
        return null;
    }


    /**
     * 根据传入的设备类型判断是否支持
     */
    public static boolean isSupport(String type) {
        // Null or empty input is reported as unsupported without scanning the table.
        if (TextUtils.isEmpty(type)) return false;
        for (DeviceInfoDataBean bean : deviceDataList) {
            // The match ignores case on the model column, so "k3c" counts as supported. The
            // product-name column is not consulted.
            if (TextUtils.equals(type.toUpperCase(), bean.type.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取出所有的设备类型
     */
    public static Set<String> getAllSupportDeviceMode() {
        // A new set is built on each call, so callers may change it. Duplicates collapse, so the
        // 29 rows yield 13 model codes, spelled as in the table.
        Set<String> clouds = new HashSet<>();
        for (DeviceInfoDataBean bean : deviceDataList) {
            clouds.add(bean.type);
        }
        return clouds;
    }

    public static SparseArray<AddDeviceInfoDataBean> getAddDeviceDataList() {
        // Returns the live table itself. Anything a caller puts or removes changes what every
        // add-type lookup in this class sees.
        return addDeviceDataList;
    }
    // endregion end 静态代码块，工具方法

    /**
     * The add type of a device model (e.g. "K3C"): the product name the device table gives the
     * model, then the add-device row of that product. 0 when either is unknown. A model listed
     * under several products takes its first product that has an add row.
     */
    public static int getAddTypeByMode(String deviceMode) {
        // For example, "K3C" matches the K3, K5, 705 and E3 rows in that order. K3 maps to add
        // type 6, which is returned at once. For "W5M", the first row has an empty product name,
        // and the others (S40, S50, S60) have no add row, so the result is 0.
        if (TextUtils.isEmpty(deviceMode)) return 0;
        for (DeviceInfoDataBean bean : deviceDataList) {
            if (bean.type.equalsIgnoreCase(deviceMode)) {
                int type = getAddTypeByProdName(bean.prodName);
                if (type != 0) return type;
            }
        }
        return 0;
    }

    /** The add type whose row names this product (ignoring case), or 0. */
    public static int getAddTypeByProdName(String prodName) {
        // Null or empty input returns 0, which is never a key in the table, so callers can treat 0
        // as unknown.
        if (TextUtils.isEmpty(prodName)) return 0;
        for (int i = 0; i < addDeviceDataList.size(); i++) {
            AddDeviceInfoDataBean bean = addDeviceDataList.valueAt(i);
            // The input is trimmed but the table names are not. Generic rows with a null prodName
            // are skipped. Keys are visited in ascending order, so if two rows ever shared a name,
            // the lower type would win.
            if (bean.prodName != null && bean.prodName.equalsIgnoreCase(prodName.trim())) return bean.type;
        }
        return 0;
    }

    /** The add type of a bound camera: by its product name, else by its model; 0 when unknown. */
    public static int getAddDeviceType(Camera camera) {
        if (camera == null) return 0;
        // The product name is tried first because it names one product. The model code is the
        // fallback and may cover several products; for example, "Y3C" covers Q5, Q6 and others and
        // resolves to Q5's type 9.
        int type = getAddTypeByProdName(camera.prodName);
        return type != 0 ? type : getAddTypeByMode(camera.deviceMode);
    }

    public static int getAddDeviceType(String deviceId) {
        // There is no empty check on deviceId. Whatever the cache returns is passed on, and a null
        // camera gives 0.
        return getAddDeviceType(MainApplication.getInstance().getDeviceCache().get(deviceId));
    }

    /**
     * The brand name of a product found by search (not yet bound): the row of its vendor whose
     * product prefix starts its product name, else Common_camera.
     */
    public static String getOriginNameResByDevice(String prodName, String vendorCode) {
        // A null or empty prodName goes straight to the generic caption.
        if (!TextUtils.isEmpty(prodName)) {
            for (DeviceOriginInfoBean bean : deviceOriginDataList) {
                // The vendor is compared exactly and case-sensitively, and a null vendorCode
                // matches no row. For example, prodName "6340X" with vendor "FAM" fails "632",
                // matches "634" and returns add_device_ptz.
                if (TextUtils.equals(bean.vander, vendorCode) && prodName.startsWith(bean.prodName)) {
                    return MainApplication.getInstance().getResources().getString(bean.originName);
                }
            }
        }
        return MainApplication.getInstance().getResources().getString(R.string.Common_camera);
    }
}
