/*
 * One main-menu entry with its sort order, key, icon resource, title, subtitle and subtitle color,
 * all set once by the constructor.
 */
package net.wt.gate.blelock.data.bean;

public class MainMenuBean {
    public int order;
    public String key;
    public int iconRes;
    public String title;
    public String subTitle;
    public int subTitleColor;

    /**
     * The res argument is stored in iconRes.
     */
    public MainMenuBean(int order, String key, int res, String title, String subTitle, int subTitleColor) {
        this.order = order;
        this.key = key;
        this.iconRes = res;
        this.title = title;
        this.subTitle = subTitle;
        this.subTitleColor = subTitleColor;
    }
}
