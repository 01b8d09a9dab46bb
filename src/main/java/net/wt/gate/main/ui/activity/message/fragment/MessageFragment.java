package net.wt.gate.main.ui.activity.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.message.adapter.MessageAdapter;
import net.wt.gate.main.ui.activity.message.viewmodel.MessageVM;
import net.yt.lib.log.L;

public class MessageFragment extends BaseFragment {
    private final String TAG = "MessageFragment";

    private ViewPager2 mViewPager2;
    /**
     * Tab布局
     */
    private TabLayout mTabLayout;
    private MessageVM mMessageVM;
    private ImageView[] mItemRedDotArray;

    private List<Fragment> mFragmentList;

    @Override
    public void onStart() {
        super.onStart();
        L.dd(TAG, "======MessageFragment onStart=======");
        updateMessageUI();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        L.dd(TAG, "======MessageFragment onAttach=======");
        mMessageVM = new ViewModelProvider(requireActivity()).get(MessageVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.dd(TAG, "======MessageFragment onCreateView=======");
        return inflater.inflate(R.layout.main_fragment_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.dd(TAG, "======MessageFragment onViewCreated=======");

        mViewPager2 = view.findViewById(R.id.viewPager);
        mTabLayout = view.findViewById(R.id.tabLayout);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MessageDeviceFragment());
        mFragmentList.add(new MessageHomeFragment());

        MessageAdapter messageAdapter = new MessageAdapter(this, mFragmentList);
        mViewPager2.setAdapter(messageAdapter);

        new TabLayoutMediator(mTabLayout, mViewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        }).attach();

        int[] tabIcon = {
                R.drawable.main_message_device_3,
                R.drawable.main_message_home_3
        };

        mItemRedDotArray = new ImageView[2];

        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View tabView = getLayoutInflater().inflate(R.layout.main_item_message_tab, mTabLayout, false);
            ImageView imageView = tabView.findViewById(R.id.icon);
            imageView.setImageResource(tabIcon[i]);
            tab.setCustomView(tabView);
            if (i == 0) {
                tab.setTag("device");
            } else {
                tab.setTag("home");
            }
            mItemRedDotArray[i] = tabView.findViewById(R.id.redDot);
        }

        mViewPager2.setUserInputEnabled(false);

        mMessageVM.isHomeMessageUnreadLd.observe(getViewLifecycleOwner(), obj -> {
            updateMessageUI();
        });
        mMessageVM.isDeviceMessageUnreadLd.observe(getViewLifecycleOwner(), obj -> {
            updateMessageUI();
        });
    }

    private void updateMessageUI() {
        if (mMessageVM.isHomeMessageUnread) {
            mItemRedDotArray[1].setVisibility(View.VISIBLE);
        } else {
            mItemRedDotArray[1].setVisibility(View.GONE);
        }
        if (mMessageVM.isDeviceMessageUnread) {
            mItemRedDotArray[0].setVisibility(View.VISIBLE);
        } else {
            mItemRedDotArray[0].setVisibility(View.GONE);
        }
    }
}
