/*
 * Shows the dials kept in the shared `localListData` of `WatchDataManger`. Pull-to-refresh only
 * asks the view model to reload local dials. Each emission of that LiveData then swaps between the
 * list and an empty view, passes the list to the view model and stops the refresh spinner. When
 * the list is empty, the empty tip reflects the current `SmartBle` connection state.
 */
package com.health.yanhe.mine.store;

import android.os.Bundle;
import android.os.Handler;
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
import com.health.yanhenew.databinding.FragmentMyDialBinding;
import com.alvalin.SmartBle;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DialMineFragment extends BaseLazyFragment {

    Handler mHandler;
    DialAdapter dialAdapter;
    FragmentMyDialBinding binding;

    public static DialMineFragment newInstance() {
        Bundle args = new Bundle();
        DialMineFragment fragment = new DialMineFragment();
        fragment.setArguments(args);
        return fragment;
    }
    DialManagerViewModel viewModel;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_dial, container, false);

        // `ViewModelProvider(this)` scopes the view model to this fragment, so it is a separate
        // instance from the one `DialStoreFragment` obtains.
        viewModel=new ViewModelProvider(this).get(DialManagerViewModel.class);

        mHandler = new Handler();
        dialAdapter = new DialAdapter(getActivity(), 1);
        // This must come before `setAdapter`, because RecyclerView refuses to change the stable-id
        // flag once the adapter has registered observers.
        dialAdapter.setHasStableIds(true);
        binding.rvContent.setAdapter(dialAdapter);
        binding.rvContent.setHasFixedSize(true);
        binding.rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is not stopped here. It only stops when `localListData` emits, so a
                // reload that never posts a value leaves it spinning.
                viewModel.getLocalDial();
            }
        });
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and re-added on the next `onCreateView`.
        WatchDataManger.getInstance().localListData.observe(getViewLifecycleOwner(),list->{
            binding.gpEmpty.setVisibility(list.isEmpty()?View.VISIBLE:View.GONE);
            binding.rvContent.setVisibility(!list.isEmpty()?View.VISIBLE:View.GONE);
            // The connection state is read at each emission, so the tip can differ between two
            // empty lists.
            binding.tvEmptyTip.setText(!SmartBle.getInstance().isConnect()? R.string.watch_disconnect:R.string.no_dial_tip);
            // On an empty list the adapter keeps its previous items; they are only hidden with the
            // RecyclerView.
            if (!list.isEmpty()) {
                dialAdapter.updateData(list);
            }
            viewModel.updateLocalDial(list);
            binding.rlRefresh.setRefreshing(false);
        });
        // The spinner is drawn from offset 0 down to 44dp, converted to pixels for the current
        // screen.
        binding.rlRefresh.setProgressViewOffset(true, 0, AutoSizeUtils.dp2px(getActivity(), 44f));

        return binding.getRoot();
    }



    /**
     * Nothing is loaded here; the list is filled only through the LiveData observed above.
     */
    @Override
    protected void loadData() {

    }

}
