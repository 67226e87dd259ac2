/*
 * Shows the store's dial catalogue from the shared `storeListData`, and keeps the view model
 * informed of the watch's local dials through `localListData`. A pull-to-refresh requests both the
 * store list and the local list. Only the local-list emission stops the refresh spinner, so the
 * spinner's end follows the local reload, not the store reply.
 */
package com.health.yanhe.mine.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.yanhe.BaseLazyFragment;
import com.health.yanhe.mine.store.adapter.DialAdapter;
import com.health.yanhe.mine.store.viewmodel.DialManagerViewModel;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentDialStoreBinding;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DialStoreFragment extends BaseLazyFragment {


    DialAdapter dialAdapter;
    FragmentDialStoreBinding binding;

    public static DialStoreFragment newInstance() {
        Bundle args = new Bundle();
        DialStoreFragment fragment = new DialStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    DialManagerViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dial_store, container, false);

        viewModel=new ViewModelProvider(this).get(DialManagerViewModel.class);

        // The adapter is built with mode 0, where `DialMineFragment` passes 1 for the same adapter
        // class.
        dialAdapter = new DialAdapter(getActivity(), 0);
        // This is set before `setAdapter`, since the stable-id flag cannot change after observers
        // attach.
        dialAdapter.setHasStableIds(true);
        binding.rvContent.setAdapter(dialAdapter);
        binding.rvContent.setHasFixedSize(true);
        // `initClick` uses `binding` and `viewModel`, so both must be assigned before this call.
        initClick();
        binding.rlRefresh.setProgressViewOffset(true, 0, AutoSizeUtils.dp2px(getActivity(), 44f));
        // On an empty store list the adapter keeps its old items and only the RecyclerView is
        // hidden. For example, going from 5 items to 0 shows the empty group while those 5 stay in
        // the adapter.
        WatchDataManger.getInstance().storeListData.observe(getViewLifecycleOwner(),list->{
            binding.gpEmpty.setVisibility(list.isEmpty()?View.VISIBLE:View.GONE);
            binding.rvContent.setVisibility(list.isEmpty()?View.GONE:View.VISIBLE);
            if (!list.isEmpty()) {
                dialAdapter.updateData(list);
            }
        });
        // The spinner stops on every local-list emission, even if the store request started by the
        // same refresh is still pending.
        WatchDataManger.getInstance().localListData.observe(getViewLifecycleOwner(),list->{
            viewModel.updateLocalDial(list);
            binding.rlRefresh.setRefreshing(false);
        });

        return binding.getRoot();
    }


    private void initClick() {
        binding.rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cast requires the host activity to be an `RxAppCompatActivity`; any other
                // host throws `ClassCastException` on refresh.
                viewModel.getDialStore((RxAppCompatActivity) getActivity());
                viewModel.getLocalDial();
            }
        });
    }



    /**
     * Empty: the data arrives only through the observers set up in `onCreateView`.
     */
    @Override
    protected void loadData() {

    }
}
