package net.wt.gate.main.ui.activity.locatecity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The city picker's data: the cities grouped by the pinyin initial of their names (the groups the
 * adapter and the side bar index), held in the app.
 */
public class LocateCityViewModel extends ViewModel {

    /** Index letter, then the cities whose names start with it. */
    private static final String[][] CITIES = {
            {"A", "安庆", "安阳", "鞍山", "安顺"},
            {"B", "北京", "保定", "包头", "蚌埠", "宝鸡"},
            {"C", "成都", "重庆", "长沙", "长春", "常州", "沧州"},
            {"D", "大连", "东莞", "大庆", "德州", "大同"},
            {"E", "鄂尔多斯", "鄂州"},
            {"F", "福州", "佛山", "阜阳", "抚顺"},
            {"G", "广州", "贵阳", "桂林", "赣州"},
            {"H", "杭州", "合肥", "哈尔滨", "海口", "呼和浩特", "惠州", "湖州"},
            {"J", "济南", "嘉兴", "金华", "九江", "吉林", "江门"},
            {"K", "昆明", "开封", "喀什"},
            {"L", "兰州", "洛阳", "临沂", "柳州", "廊坊", "拉萨"},
            {"M", "绵阳", "茂名", "马鞍山"},
            {"N", "南京", "宁波", "南昌", "南宁", "南通"},
            {"P", "莆田", "平顶山", "攀枝花"},
            {"Q", "青岛", "泉州", "秦皇岛", "齐齐哈尔"},
            {"R", "日照"},
            {"S", "上海", "深圳", "苏州", "沈阳", "石家庄", "绍兴", "汕头"},
            {"T", "天津", "太原", "台州", "唐山"},
            {"W", "武汉", "无锡", "温州", "潍坊", "乌鲁木齐", "芜湖"},
            {"X", "西安", "厦门", "徐州", "西宁", "襄阳"},
            {"Y", "扬州", "烟台", "银川", "宜昌", "盐城"},
            {"Z", "郑州", "珠海", "中山", "淄博", "湛江", "镇江"},
    };

    private final MutableLiveData<List<CityListBean>> mCityListBean = new MutableLiveData<>();

    public LiveData<List<CityListBean>> getCityListBean() {
        return mCityListBean;
    }

    /** The side bar's entries: "#" (the head with the search and the recommended cities), then each group's letter. */
    public List<String> getCityCodeArray() {
        List<String> codes = new ArrayList<>();
        codes.add("#");
        for (String[] group : CITIES) {
            codes.add(group[0]);
        }
        return codes;
    }

    public void initCityListData() {
        List<CityListBean> list = new ArrayList<>();
        for (String[] group : CITIES) {
            list.add(new CityListBean(group[0], Arrays.asList(group).subList(1, group.length)));
        }
        mCityListBean.setValue(list);
    }
}
