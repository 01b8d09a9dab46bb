/*
 * Builds the lock detail screen's shortcut menu for a device and publishes it to the UI. initMenu
 * must run first: it fills mMenuList, the catalog of every entry with its sort order, and builds
 * the static initial list. update, expand and shrink then pick entries from that catalog by the
 * device's name prefix and lock functions. They sort the picks by order and, when collapsed, trim
 * them before posting through updateMenuLd. mIsExpand is kept between calls and is read by both
 * initMenu and updateMenu.
 */
package net.wt.gate.blelock.ui.activity.detail.main.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.BleInfoBean;
import net.wt.gate.blelock.data.bean.MainMenuBean;
import net.wt.gate.common.constant.DeviceCategory;
import net.wt.gate.common.constant.LockFunction;
import net.wt.gate.common.data.bean.DeviceBean;
import net.wt.gate.common.utils.SingleLiveEvent;

public class MenuVM extends ViewModel {
    private final String TAG = MenuVM.class.getSimpleName();
    /**
     * Catalog of every menu entry, filled by initMenu; findMenuByKey only searches here, so an
     * empty catalog makes every lookup throw.
     */
    private List<MainMenuBean> mMenuList = new ArrayList<>();
    private List<MainMenuBean> mInitList = new ArrayList<>();

    /**
     * Receives each rebuilt menu list from updateMenu; a fresh list is posted each time.
     */
    public SingleLiveEvent<List<MainMenuBean>> updateMenuLd = new SingleLiveEvent<>();

    private boolean mIsExpand = false;

    @Override
    public void onCleared() {
        super.onCleared();
        mMenuList.clear();
        mMenuList = null;
        mInitList.clear();
        mInitList = null;
    }

    /**
     * deviceName must have at least two characters, or substring(0, 2) throws.
     */
    public void initMenu(DeviceBean deviceBean) {
        mMenuList.clear();
        mMenuList.add(new MainMenuBean(1, "user", R.mipmap.bl_menu_user, "开锁管理", null, R.color.color_AAAAAA));
        mMenuList.add(new MainMenuBean(2, "user2", R.mipmap.bl_menu_user, "用户管理", null, R.color.color_AAAAAA));
        mMenuList.add(new MainMenuBean(3, "lockbody", R.mipmap.bl_menu_lockbody, "联动门锁", null, R.color.color_AAAAAA));
        mMenuList.add(new MainMenuBean(4, "indoorscreen", R.mipmap.bl_menu_indoorscreen, "室内屏", null, R.color.color_AAAAAA));
        mMenuList.add(new MainMenuBean(5, "remoteunlock", R.mipmap.bl_menu_remoteunlock, "远程开锁", null, R.color.color_AAAAAA));
        mMenuList.add(new MainMenuBean(6, "temppwd", R.mipmap.bl_menu_temppwd, "临时密码", null, R.color.color_AAAAAA));
        // Orders 99 and 100 put the shrink/expand toggle after every real entry once sorted.
        mMenuList.add(new MainMenuBean(99, "shrink", R.mipmap.bl_menu_shrink, "收起", null, R.color.color_AAAAAA));
        mMenuList.add(new MainMenuBean(100, "expand", R.mipmap.bl_menu_expand, "展开", null, R.color.color_AAAAAA));

        mInitList.clear();
        // Names starting with the DL category key get the "user2" entry (用户管理) instead of "user"
        // (开锁管理); both share the same icon.
        if (DeviceCategory.DL.getKey().equals(deviceBean.deviceName.substring(0, 2))) {
            mInitList.add(findMenuByKey("user2"));
        } else {
            mInitList.add(findMenuByKey("user"));
        }
        mInitList.add(findMenuByKey("remoteunlock"));

        if (mIsExpand) {
            mInitList.add(findMenuByKey("shrink"));
        } else {
            mInitList.add(findMenuByKey("expand"));
        }

        // Orders are small positive ints, so the subtraction cannot overflow.
        Collections.sort(mInitList, new Comparator<MainMenuBean>() {
            @Override
            public int compare(MainMenuBean o1, MainMenuBean o2) {
                return o1.order - o2.order;
            }
        });
    }

    /**
     * Returns the catalog instance itself, so both lists share the same bean objects; an unknown
     * key, or a call before initMenu, throws IllegalStateException.
     */
    private MainMenuBean findMenuByKey(String key) {
        for (MainMenuBean bean : mMenuList) {
            if (bean.key.equals(key)) {
                return bean;
            }
        }
        throw new IllegalStateException("找不到菜单：" + key);
    }

    public List<MainMenuBean> getInitMenu() {
        return mInitList;
    }

    /**
     * Null arguments return without changing mIsExpand or posting anything.
     */
    public void expand(DeviceBean deviceBean, BleInfoBean bleInfoBean) {
        if (deviceBean == null || bleInfoBean == null) {
            return;
        }
        mIsExpand = true;
        updateMenu(deviceBean, bleInfoBean);
    }

    public void shrink(DeviceBean deviceBean, BleInfoBean bleInfoBean) {
        if (deviceBean == null || bleInfoBean == null) {
            return;
        }
        mIsExpand = false;
        updateMenu(deviceBean, bleInfoBean);
    }

    public void update(DeviceBean deviceBean, BleInfoBean bleInfoBean) {
        if (deviceBean == null || bleInfoBean == null) {
            return;
        }
        updateMenu(deviceBean, bleInfoBean);
    }

    /**
     * Picks the user entry by name prefix and adds the linked lock and indoor screen entries only
     * when lockFunction lists ASR or CATEYE. Remote unlock, temporary password and the toggle are
     * always added.
     */
    private void updateMenu(DeviceBean deviceBean, BleInfoBean bleInfoBean) {
        if (deviceBean == null || bleInfoBean == null) {
            return;
        }
        List<MainMenuBean> filterList = new ArrayList<>();
        if (DeviceCategory.DL.getKey().equals(deviceBean.deviceName.substring(0, 2))) {
            filterList.add(findMenuByKey("user2"));
        } else {
            filterList.add(findMenuByKey("user"));
        }
        if (deviceBean.lockFunction != null && deviceBean.lockFunction.contains(LockFunction.ASR.getKey())) {
            filterList.add(findMenuByKey("lockbody"));
        }
        if (deviceBean.lockFunction != null && deviceBean.lockFunction.contains(LockFunction.CATEYE.getKey())) {
            filterList.add(findMenuByKey("indoorscreen"));
        }
        filterList.add(findMenuByKey("remoteunlock"));
        filterList.add(findMenuByKey("temppwd"));

        if (mIsExpand) {
            filterList.add(findMenuByKey("shrink"));
        } else {
            filterList.add(findMenuByKey("expand"));
        }

        Collections.sort(filterList, new Comparator<MainMenuBean>() {
            @Override
            public int compare(MainMenuBean o1, MainMenuBean o2) {
                return o1.order - o2.order;
            }
        });

        // Collapsed: with exactly 4 real entries show them all without the expand entry,
        // otherwise keep the first 3 entries plus the expand entry
        if (!mIsExpand) {
            // With ASR only, the sorted list is user, lockbody, remoteunlock, temppwd, expand;
            // index 4 is the expand entry. With ASR and CATEYE there are 6 entries: remove(3)
            // drops remoteunlock, then temppwd, leaving user, lockbody, indoorscreen, expand.
            if (filterList.size() == 5) {
                filterList.remove(4);
            } else {
                while (filterList.size() > 4) {
                    filterList.remove(3);
                }
            }
        }

        // postValue hands the list to observers on the main thread.
        updateMenuLd.postValue(filterList);
    }
}
