package app.citypicker.core;

/** R.id under another name: the id resources its users name. */
public final class Ids {
    public static final int id_city = com.dallevan.R.id.id_city;
    public static final int id_district = com.dallevan.R.id.id_district;
    public static final int id_province = com.dallevan.R.id.id_province;
    public static final int tv_cancel = com.dallevan.R.id.tv_cancel;
    public static final int tv_confirm = com.dallevan.R.id.tv_confirm;
}
