/*
 * String keys for map tabs and point categories, such as lodging, parking, toilets, shops and tour
 * spots, plus two integer codes; the class holds only constants.
 */
package io.dcloud.uniplugin.model;

public class MapConstant {
    /**
     * 1001 differs from INIT_TAB_LIST's 1000 below, so the two codes stay distinct.
     */
    public static final int SHOW_LINE_LIST = 1001;

    public final static String MAP_TAB_HOTEL = "hotel";//住宿
    public final static String MAP_TAB_PARK = "park";//停车
    public static final String MAP_TAB_TOURIST = "tourist";//旅游
    public final static String MAP_TAB_REPAST = "repast";//美食
    public final static String MAP_TAB_MEDICAL = "medical";//医院
    public final static String MAP_TAB_STADIUM = "stadium";//体育
    public final static String MAP_TAB_GAS_STATION = "gasStation"; //加油站
    public final static String MAP_TAB_GATE = "gate";//通行
    public final static String MAP_TAB_LAVATORIES = "lavatories"; //厕所
    public final static String MAP_TAB_STORE = "store"; //商店
    public final static String MAP_TAB_REST_AREA = "restArea";//休息区
    public final static String MAP_TAB_SHOPPING = "shopping";//购物

    /**
     * Keys for tour sub-areas; motorArea, scLookout and bicycle have no label comment.
     */
    public final static String MAP_TAB_TOUR_CHILDREN = "children";//少儿
    public final static String MAP_TAB_TOUR_SUBWAY = "subway";//未来之旅
    public final static String MAP_TAB_TOUR_TRAVEL = "travel";//欧洲风情
    /**
     * amusement and recreation share the same label in their comments, but they are different key
     * strings.
     */
    public final static String MAP_TAB_TOUR_AMUSEMENT = "amusement";//游乐 美国
    public final static String MAP_TAB_TOUR_MOTOR_AREA = "motorArea";
    public final static String MAP_TAB_TOUR_SC_LOOKOUT = "scLookout";
    public final static String MAP_TAB_TOUR_BICYCLE = "bicycle";
    public static final String MAP_TAB_TOUR_RECREATION = "recreation";//游乐
    public final static String MAP_TAB_TOUR_BUS = "tourBus";//观光车

    /**
     * The station key is separate from tourBus, which is the key for the bus itself.
     */
    public final static String MAP_TAB_TOUR_STATION = "station";//观光车站点
    /**
     * The key for the line tab is touring, not line.
     */
    public final static String MAP_TAB_LINE = "touring";
    public final static String MAP_TAB_TOUR = "scenicSpot";//景点
    public static final String MAP_TAB_BEST_SPOT = "bestSpot";//最佳观赏点

    public static final String MAP_TAB_ACTIVITY_EVENT = "activityEvent";

    public static final String MAP_TAB_TOUR_RETAIL = "retail";


    public final static String MAP_TAB_ROUTE = "route";//路线查询
    public final static String MAP_TAB_CHILD_ROOMS = "childRooms";//少儿活动室

    /**
     * Unlike the camelCase keys above, this one uses an underscore, so the exact spelling
     * route_navigation matters.
     */
    public static final String MAP_TAB_ROUTE_NAVIGATION = "route_navigation";


    /**
     * 地图TAB地图初始化
     */
    public final static int INIT_TAB_LIST = 1000;
}
