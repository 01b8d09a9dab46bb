package net.wt.gate.main.ui.activity.locatecity;

import java.util.List;

/**
 * One group of the city list: the index letter (pinyin initial) and its cities.
 */
public class CityListBean {
    private final String code;
    private final List<String> cityList;

    public CityListBean(String code, List<String> cityList) {
        this.code = code;
        this.cityList = cityList;
    }

    public String getCode() {
        return code;
    }

    public List<String> getCityList() {
        return cityList;
    }
}
