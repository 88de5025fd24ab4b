/*
 * Holds shared preference keys, storage paths, Bluetooth UUIDs and builders for fixed menu and
 * category data. getInformationMenu assembles the information menu by index from four parallel
 * tables: images, type ids, type names and per-type sub-menus. The path fields are computed when
 * the class first loads, so the application context from HYJApplicationLike must already be
 * available at that point. initProvinceDatas parses a bundled XML asset. printName matches a
 * connected printer name against a fixed list.
 */
package com.calrevo.hyj.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJApplicationLike;
import com.calrevo.hyj.module.information.bean.AreaTime;
import com.calrevo.hyj.module.information.bean.InformationMenu;
import com.calrevo.hyj.module.information.bean.InformationMenuDetails;
import com.calrevo.hyj.utils.gridviewpage.DataBean;
import com.calrevo.hyj.utils.xml.XmlParserHandler;
import com.calrevo.hyj.utils.xml.model.ProvinceModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class Constant {
    public static final String APPLY_URL = "apply";
    public static final String INFOMATION_URL = "infomation";
    public static final String GET_WEB_IP_PORT = "getWebIPPort";
    public static final String OUTSETTING = "setting";
    public static final String PRINT_SETTING = "print_setting";
    public static final String SCAN_SETTING = "scan_setting";
    public static final String ISNATIVE = "native";
    public static final String VOICE = "voice";
    public static final String VOICES = "voices";
    public static final String LOCAL_TOKEN = "local_token";
    public static final String LOCAL_URL_DATA = "local_url_data";
    public static final String UPDATEVERSION = "update_version";

    /**
     * Evaluated once at class load from the application context's internal files directory, with a
     * fixed subfolder appended.
     */
    public static final String PATH = HYJApplicationLike.getContext().getFilesDir().getPath() + "/DCIM/HYJ/";
    public static final String SD = Environment.getExternalStorageDirectory().toString();
    /**
     * Also resolved at class load, under the app-specific external DCIM directory.
     */
    public static final String IMAGE_PATH = HYJApplicationLike.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/.nomedia/DCIM/Camera";
    public static final String PRINT_TYPE = "printType";
    /**
     * Derived from SD, so it points under the root of shared external storage.
     */
    public static final String OFFLIN_IMAGE_PATH = SD + "/HYJ/.offlinimg/";

    public static final String ADDRESS = "address";
    public static final String PRINTTXT = "print_txt";
    public static final String NETWORK = "network";
    public static final String JIE_SUAN = "jiesuan";
    public static final String INPUT = "手动输入";

    public static final String SSL = SD + "/DCIM/SSL";
    public static final String DBPPATH = Environment
            .getExternalStorageDirectory().toString() + "/databases";
    public static final String WAGON_IP = "wagon_ip";
    public static final String WAGON_PROT = "wagon_port";
    public static final String HYJBUGLYLOG = "hyjbuglylog";
    /**
     * The only mutable field here. It is a process-wide flag that any caller can change.
     */
    public static boolean ISBACK = false;

    public static final int IMAGE_SOLID = 480;
    public static final int NATIVE_CAR_COUNT = 10032;
    public static final int CAPTUR = 1008;

    /**
     * These three UUIDs are 16-bit values placed in the standard Bluetooth base UUID. The 2902 one
     * is the standard descriptor written to turn on notifications for a characteristic.
     */
    public static final java.util.UUID UUID_SERVICE = UUID
            .fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_READ_NOTIFY = UUID
            .fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_DESC_NOTITY = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * 加载信息菜单
     *
     * @return
     */
    public static List<InformationMenu> getInformationMenu() {
        // The four tables are matched by position. For example, i = 0 pairs image tsf, type id 49
        // and type "土石方" with sub-items ids 1, 63, 2, 11.
        int[] listMenu = getImageMenu();
        int[] listMenuID = getImageMenuId();
        String[] listMenutype = getImageMenutype();
        List<JsonMenuDetails> jsonMenuDetailses = getMenuDetails();
        List<InformationMenu> listmenu = new ArrayList<InformationMenu>();
        // The loop length comes from getMenuDetails, which has nine entries. The three arrays
        // above must each have at least that many, or indexing throws
        // ArrayIndexOutOfBoundsException; currently all have nine.
        for (int i = 0; i < jsonMenuDetailses.size(); i++) {
            InformationMenu informationMenu = new InformationMenu();
            List<InformationMenuDetails> listDetails = new ArrayList<InformationMenuDetails>();
            // The empty list is attached first and then filled through the same reference below.
            informationMenu.menuDetails = listDetails;
            informationMenu.mipmapImage = listMenu[i];
            informationMenu.typeid = listMenuID[i];
            informationMenu.type = listMenutype[i];
            JsonMenuDetails jsonMenu = jsonMenuDetailses.get(i);
            String[] menuName = jsonMenu.menuName;
            int[] menuId = jsonMenu.menuId;
            // Names drive the loop and ids are read at the same index. Every block in
            // getMenuDetails has equal-length name and id arrays.
            for (int n = 0; n < menuName.length; n++) {
                InformationMenuDetails details = new InformationMenuDetails();
                details.id = menuId[n];
                details.name = menuName[n];
                listDetails.add(details);
            }
            listmenu.add(informationMenu);
        }
        return listmenu;
    }

    /**
     * 加载信息图片
     *
     * @return
     */
    public static int[] getImageMenu() {
        // A new array is built on each call, so callers may change it without affecting others.
        // The order must stay aligned with getImageMenuId and getImageMenutype.
        int[] listMenu = new int[]{
                R.mipmap.tsf,
                R.mipmap.ztc,
                R.mipmap.zpf,
                R.mipmap.qz,
                R.mipmap.esjycs,
                R.mipmap.esjyqg,
                R.mipmap.zbfw,
                R.mipmap.cszy,
                R.mipmap.dz
        };
        return listMenu;
    }

    /**
     * 获取菜单类型ID
     *
     * @return
     */
    public static int[] getImageMenuId() {
        // The ids are not sorted; each one belongs to the image and type name at the same
        // position, for example 9 with "二手(出售)".
        int[] listMenuID = new int[]{49, 7, 6, 8, 9, 4, 3, 5, 10};
        return listMenuID;
    }

    /**
     * 获取菜单类型名称
     *
     * @return
     */
    public static String[] getImageMenutype() {
        // The display name for each menu type, indexed the same way as the images and ids.
        String[] listMenutypes = new String[]{"土石方", "渣土场", "招聘", "求职", "二手(出售)", "二手(求购)", "周边服务", "出售资源", "吊装"};
        return listMenutypes;
    }

    /**
     * 获取子菜单详细信息
     *
     * @return
     */
    public static List<JsonMenuDetails> getMenuDetails() {
        // List position is significant: entry i becomes the sub-menu of menu type i in
        // getInformationMenu.
        List<JsonMenuDetails> listMenuDetails = new ArrayList<JsonMenuDetails>();

        JsonMenuDetails details1 = new JsonMenuDetails();
        // Ids pair with names by position: "泥头车"→1, "小金刚"→63, "挖掘机"→2, "其他"→11.
        String[] menuName1 = new String[]{"泥头车", "小金刚", "挖掘机", "其他"};
        int[] menuId1 = new int[]{1, 63, 2, 11};
        details1.menuId = menuId1;
        details1.menuName = menuName1;
        listMenuDetails.add(details1);

        JsonMenuDetails details2 = new JsonMenuDetails();
        String[] menuName2 = new String[]{"好土", "砖渣", "烂泥", "建筑垃圾", "龟宁膏", "其他"};
        int[] menuId2 = new int[]{35, 38, 36, 39, 37, 55};
        details2.menuId = menuId2;
        details2.menuName = menuName2;
        listMenuDetails.add(details2);

        JsonMenuDetails details3 = new JsonMenuDetails();
        String[] menuName3 = new String[]{"司机", "顶班", "挖机手", "其他", "工地人员"};
        int[] menuId3 = new int[]{31, 34, 32, 54, 33};
        details3.menuId = menuId3;
        details3.menuName = menuName3;
        listMenuDetails.add(details3);

        JsonMenuDetails details4 = new JsonMenuDetails();
        // Same names as the previous block but with different ids, so the two types can be told
        // apart by sub-item id. The same holds for the two equipment blocks below.
        String[] menuName4 = new String[]{"司机", "顶班", "挖机手", "其他", "工地人员"};
        int[] menuId4 = new int[]{40, 43, 41, 56, 42};
        details4.menuId = menuId4;
        details4.menuName = menuName4;
        listMenuDetails.add(details4);

        JsonMenuDetails details5 = new JsonMenuDetails();
        String[] menuName5 = new String[]{"吊车铲车", "炮机", "泥头车", "推土机", "挖掘机", "小金刚", "其他"};
        // Ids are not in name order. For example, "泥头车" maps to 44 and "推土机" to 47.
        int[] menuId5 = new int[]{48, 46, 44, 47, 45, 62, 50};
        details5.menuId = menuId5;
        details5.menuName = menuName5;
        listMenuDetails.add(details5);

        JsonMenuDetails details6 = new JsonMenuDetails();
        String[] menuName6 = new String[]{"吊车铲车", "炮机", "泥头车", "推土机", "挖掘机", "小金刚", "其他"};
        int[] menuId6 = new int[]{23, 21, 19, 22, 20, 61, 51};
        details6.menuId = menuId6;
        details6.menuName = menuName6;
        listMenuDetails.add(details6);

        JsonMenuDetails details7 = new JsonMenuDetails();
        String[] menuName7 = new String[]{"机械维修", "拖车", "违章代理", "配件", "补胎", "燃油", "工商财税", "其他"};
        int[] menuId7 = new int[]{14, 17, 15, 18, 16, 52, 53, 12};
        details7.menuId = menuId7;
        details7.menuName = menuName7;
        listMenuDetails.add(details7);

        JsonMenuDetails details8 = new JsonMenuDetails();
        String[] menuName8 = new String[]{"好土", "砖渣", "地沙", "石渣", "石头", "其他"};
        int[] menuId8 = new int[]{24, 26, 25, 28, 27, 13};
        details8.menuId = menuId8;
        details8.menuName = menuName8;
        listMenuDetails.add(details8);

        JsonMenuDetails details9 = new JsonMenuDetails();
        String[] menuName9 = new String[]{"汽吊车", "叉车", "自带吊", "其他"};
        int[] menuId9 = new int[]{57, 59, 58, 60};
        details9.menuId = menuId9;
        details9.menuName = menuName9;
        listMenuDetails.add(details9);

        return listMenuDetails;
    }

    /**
     * 获取时间范围选项
     *
     * @return
     */
    public static List<AreaTime> getAreaTime() {
        // The first argument of each AreaTime is 0 through 5 in list order, with 0 standing for no
        // time limit.
        List<AreaTime> listAreaTime = new ArrayList<AreaTime>();
        listAreaTime.add(new AreaTime(0, "全部"));
        listAreaTime.add(new AreaTime(1, "一天内"));
        listAreaTime.add(new AreaTime(2, "一周内"));
        listAreaTime.add(new AreaTime(3, "一月内"));
        listAreaTime.add(new AreaTime(4, "半年内"));
        listAreaTime.add(new AreaTime(5, "一年内"));
        return listAreaTime;
    }

    /**
     * 获取图标数据
     */
    public static List<DataBean> getDataBean() {
        // The first argument reuses some type ids from getImageMenuId (7, 4, 3, 5, 10) and some
        // sub-item ids (1, 2, 63). The ids 101 to 104 appear in neither table.
        List<DataBean> listDateBean = new ArrayList<DataBean>();
        listDateBean.add(new DataBean(1, R.mipmap.icon_ntc, "泥头车"));
        listDateBean.add(new DataBean(2, R.mipmap.icon_wjj, "挖掘机"));
        listDateBean.add(new DataBean(63, R.mipmap.icon_xjg, "小金刚"));
        listDateBean.add(new DataBean(7, R.mipmap.icon_ztc, "渣土场"));
        listDateBean.add(new DataBean(101, R.mipmap.icon_sc, "商城"));
        listDateBean.add(new DataBean(102, R.mipmap.icon_bx, "保险"));
        listDateBean.add(new DataBean(4, R.mipmap.icon_es, "二手"));
        listDateBean.add(new DataBean(3, R.mipmap.icon_zbfw, "周边服务"));
        listDateBean.add(new DataBean(5, R.mipmap.icon_cszy, "出售资源"));
        listDateBean.add(new DataBean(104, R.mipmap.icon_sm, "扫描"));
        listDateBean.add(new DataBean(10, R.mipmap.icon_dz, "吊装"));
        listDateBean.add(new DataBean(103, R.mipmap.icon_qykj, "交通考试"));
        return listDateBean;
    }


    public static List<ProvinceModel> initProvinceDatas(Context context) {
        AssetManager asset = context.getAssets();
        List<ProvinceModel> provinceList = null;
        try {
            // Reads province_data.xml from the app's assets. The handler collects the models as
            // the SAX parser streams through the file.
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();

            // Parsing is synchronous and the handler's list is complete only after this returns.
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getDataList();
            return provinceList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    public static boolean printName(String connectDeviceName) {
        ArrayList<String> list = new ArrayList<String>();
        list.add("BTP-R580II");
        for (String string : list){
            // The comparison ignores case. A null device name never matches, so the method returns
            // false.
            if (string.equalsIgnoreCase(connectDeviceName)){
                return true;
            }
        }
        return false;
    }
}
