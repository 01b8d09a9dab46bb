/*
 * Shows the list of devices that have messages, using a MessageVM shared at activity scope.
 * onAttach fetches the view model first, because onViewCreated wires the refresh listener, adapter
 * and result observer onto it and then asks it to load, and onResume asks again. Each result
 * arrives through firstDeviceMessageResultLd, refills the view model's cached list and redraws the
 * adapter. onStart redraws from that same cache, so earlier results appear before a new load
 * answers.
 */
package net.wt.gate.main.ui.activity.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.main.data.bean.MessageDeviceBean;
import net.wt.gate.main.ui.activity.message.activity.MessageDeviceListActivity;
import net.wt.gate.main.ui.activity.message.adapter.MessageFirstDeviceAdapter;
import net.wt.gate.main.ui.activity.message.viewmodel.MessageVM;
import net.yt.lib.log.L;

/**
 * 消息-设备
 */
public class MessageDeviceFragment extends BaseFragment {
    private final String TAG = "MessageDeviceFragment";

    private View mNotDataLayout;
    private RecyclerView mRecyclerView;
    private MessageFirstDeviceAdapter mMessageDeviceAdapter;
    /**
     * Taken from the activity's ViewModelProvider in onAttach, so other fragments of the same
     * activity share it and it outlives this fragment's view.
     */
    private MessageVM mMessageVM;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.dd(TAG, "======MessageDeviceFragment onViewCreated=======");

        mSwipeRefreshLayout = view.findViewById(net.wt.gate.main.R.id.refreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(net.wt.gate.common.R.color.color_FF7A0D);
        // A pull only starts a request; the spinner is stopped in the result observer below, on
        // success or failure alike.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mMessageVM.getFirstDeviceMessage();
        });

        mRecyclerView = view.findViewById(net.wt.gate.main.R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMessageDeviceAdapter = new MessageFirstDeviceAdapter();
        mMessageDeviceAdapter.setOnItemClickListener(new MessageFirstDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageDeviceBean messageDeviceBean, int position) {
                MessageDeviceListActivity.jump(requireActivity(),messageDeviceBean.deviceName,messageDeviceBean.deviceNick);
            }
        });
        mRecyclerView.setAdapter(mMessageDeviceAdapter);

        mNotDataLayout = view.findViewById(net.wt.gate.main.R.id.notDataLayout);
        // The empty-state view stays visible until a result with items arrives or updateUI finds
        // cached items.
        mNotDataLayout.setVisibility(View.VISIBLE);

        // 结果回调
        mMessageVM.firstDeviceMessageResultLd.observe(getViewLifecycleOwner(), obj -> {
            mSwipeRefreshLayout.setRefreshing(false);
            // This is the view model's own cache, so filling it here is also what updateUI shows
            // on a later onStart.
            List<MessageDeviceBean> list = mMessageVM.getFirstDeviceMessagelist();
            // Null means the request failed; the cache is left as it was, so earlier rows stay and
            // only a toast is shown.
            if (obj != null) {
                list.clear();
                list.addAll(obj);
                mMessageDeviceAdapter.refreshData(list);
            } else {
                // 网络有误
                Toast.makeText(getContext(), getString(net.wt.gate.main.R.string.main_network_error_check_the_network_and_try_again), Toast.LENGTH_SHORT).show();
            }
            // Checked after both branches, so a failed first load with an empty cache still shows
            // the empty state.
            if (list.size() == 0) {
                mNotDataLayout.setVisibility(View.VISIBLE);
            } else {
                mNotDataLayout.setVisibility(View.GONE);
            }
        });

        // Requested only after the observer is registered; onResume requests again right after, so
        // a fresh view triggers two loads.
        mMessageVM.getFirstDeviceMessage();
    }

    @Override
    public void onStart() {
        super.onStart();
        L.dd(TAG, "======MessageDeviceFragment onStart=======");
        // onStart runs after onViewCreated, so the adapter and empty view already exist here.
        updateUI();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        L.dd(TAG, "======MessageDeviceFragment onAttach=======");
        mMessageVM = new ViewModelProvider(requireActivity()).get(MessageVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.dd(TAG, "======MessageDeviceFragment onCreateView=======");
        return inflater.inflate(net.wt.gate.main.R.layout.main_fragment_message_device, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMessageVM.getFirstDeviceMessage();
    }

    /**
     * Redraws from the cached list without any request: 0 items shows the empty view, any more
     * hides it.
     */
    private void updateUI() {
        List<MessageDeviceBean> oldList = mMessageVM.getFirstDeviceMessagelist();

        mMessageDeviceAdapter.refreshData(oldList);
        if (oldList.size() == 0) {
            mNotDataLayout.setVisibility(View.VISIBLE);
        } else {
            mNotDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.dd(TAG, "======MessageDeviceFragment onHiddenChanged=======" + hidden);
    }
}
